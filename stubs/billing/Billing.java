package billing;

/**
 * Billing stand-in: the real payment service is not rebuilt. It answers unpaid; only a test may set it to paid.
 */
public class Billing
{
	private static boolean paid;

	public static boolean pay( int point )
	{
		return paid;
	}

	public static void setPaidForTest( boolean p )
	{
		paid = p;
	}
}
