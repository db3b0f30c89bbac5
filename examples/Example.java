import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import n4e.core.tool.Tool4Number;

/**************************************************************************
 * A caller of Tool4Number: parses, formats, pads and converts a few numbers
 * and prints the results.
 **************************************************************************/
public class Example
{
/**************************************************************************
 * Runs the example
 * 
 * @param args
 * @throws Exception 
 **************************************************************************/
	public static void main(String[] args) throws Exception
	{
		Tool4Number t4n = new Tool4Number();
		
		System.out.println("\"1 000,50\" in GERMANY: " + t4n.getString2BigDecimal("1 000,50", Locale.GERMANY));
		System.out.println("1234.5 in GERMANY: " + t4n.getNumber2String(new BigDecimal("1234.5"), Locale.GERMANY));
		System.out.println("42 padded to 6: " + t4n.getNumber2String(42L, 6, Locale.US));
		
		byte[] data = t4n.getInt2ByteArray(305419896);
		System.out.println("305419896 to bytes: " + Arrays.toString(data) + ", and back: " + t4n.getByteArray2Int(data));
	}
}
