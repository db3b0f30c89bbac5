/*
 * Tests Tool4Number through fixed inputs and expected outputs, one group of jobs per test:
 * narrowing, int and byte round trips, BigDecimal rounding, locale parsing and formatting,
 * screening of number text, and random values. The tests share only the t4n field. Each one checks
 * results alone, so any test can run by itself and in any order.
 */
package n4e.core.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Locale;

import org.junit.Test;

/**************************************************************************
 * Tests of the jobs of Tool4Number, one each, then the rules they rest on
 **************************************************************************/
public class Tool4NumberTest
{
	/**
	 * JUnit 4 builds a new test object for each test method, so every test gets its own
	 * Tool4Number.
	 */
	private Tool4Number t4n = new Tool4Number();

/**************************************************************************
 * Job 1: narrowing, and the range check
 **************************************************************************/
	@Test
	public void narrowsInRangeAndThrowsOutOfRange() throws Exception
	{
		assertEquals(-5, t4n.getLong2Int(-5L));
		assertEquals(7, t4n.getInt2Short(7));
		// 3000000000 is above Integer.MAX_VALUE (2147483647), so narrowing must throw instead of
		// wrapping to a negative int.
		assertThrows(NumberFormatException.class, () -> t4n.getLong2Int(3000000000L));
		// 32768 is one above Short.MAX_VALUE (32767), the smallest value that must fail.
		assertThrows(NumberFormatException.class, () -> t4n.getInt2Short(32768));
	}

/**************************************************************************
 * Job 2: int to big-endian bytes and back, a negative byte included
 **************************************************************************/
	@Test
	public void convertsIntToByteArrayAndBack() throws Exception
	{
		byte[] data = t4n.getInt2ByteArray(0x12345678);
		// Big-endian order: the most significant byte, 0x12, comes first.
		assertArrayEquals(new byte[] {0x12, 0x34, 0x56, 0x78}, data);
		assertEquals(0x12345678, t4n.getByteArray2Int(data));
		// The last byte (byte)0x80 is -128 as a signed byte. Expecting 128 shows it is read as
		// unsigned, not sign-extended into the upper bytes.
		assertEquals(0x80, t4n.getByteArray2Int(new byte[] {0, 0, 0, (byte)0x80}));
		// -2 gives the bytes FF FF FF FE, and the round trip must give back the sign.
		assertEquals(-2, t4n.getByteArray2Int(t4n.getInt2ByteArray(-2)));
	}

/**************************************************************************
 * Job 3: BigDecimal rounded HALF_UP from each source type
 **************************************************************************/
	@Test
	public void roundsBigDecimalHalfUp()
	{
		// The default scale is two, so 2.345 rounds HALF_UP to 2.35. BigDecimal.equals also
		// compares scale, so "2.350" would fail this check.
		assertEquals(new BigDecimal("2.35"), t4n.getBigDecimal("2.345"));
		// HALF_UP moves a tie away from zero, so -1.005 becomes -1.01, not -1.00.
		assertEquals(new BigDecimal("-1.01"), t4n.getBigDecimal(new BigDecimal("-1.005")));
		assertEquals(new BigDecimal("3"), t4n.getBigDecimal("2.5", 0));
		// A double gets the same default scale two, which gives 2.50 and not 2.5.
		assertEquals(new BigDecimal("2.50"), t4n.getBigDecimal(2.5));
		assertEquals(new BigDecimal("3"), t4n.getBigDecimal(2.5, 0));
		assertEquals(new BigDecimal("3.00"), t4n.getBigDecimal(3L));
		// Scale -2 rounds to hundreds: 1250 is 12.5 hundreds, HALF_UP gives 13 hundreds, written
		// 1.3E+3.
		assertEquals(new BigDecimal("1.3E+3"), t4n.getBigDecimal(1250L, -2));
	}

/**************************************************************************
 * Job 3: null or non-number text gives null
 **************************************************************************/
	@Test
	public void givesNullForNullOrNonNumberText()
	{
		assertNull(t4n.getBigDecimal((String)null));
		assertNull(t4n.getBigDecimal("12a"));
		// This plain-text path does not take a comma as a decimal separator, so "1,5" gives null.
		assertNull(t4n.getBigDecimal("1,5"));
		assertNull(t4n.getBigDecimal((BigDecimal)null, 2));
	}

/**************************************************************************
 * Job 4: Double from a BigDecimal or a String
 **************************************************************************/
	@Test
	public void givesDouble()
	{
		assertEquals(Double.valueOf(1.25), t4n.getDouble(new BigDecimal("1.25")));
		assertEquals(Double.valueOf(2.5), t4n.getDouble("2.5"));
		assertNull(t4n.getDouble((BigDecimal)null));
	}

/**************************************************************************
 * Job 5: locale text to BigDecimal, through the Double and the Long path
 **************************************************************************/
	@Test
	public void parsesLocaleTextToBigDecimal() throws Exception
	{
		// The German comma is read as the decimal separator and the space as grouping. The result
		// keeps scale two.
		assertEquals(new BigDecimal("1000.50"), t4n.getString2BigDecimal("1 000,50", Locale.GERMANY));
		// A trailing euro sign is allowed and ignored.
		assertEquals(new BigDecimal("12.30"), t4n.getString2BigDecimal("12,30 €", Locale.GERMANY));
		// Text with no fraction takes the Long path but still comes back with scale two, as
		// 100.00.
		assertEquals(new BigDecimal("100.00"), t4n.getString2BigDecimal("100", Locale.GERMANY));
		// Unlike getBigDecimal(String), which returns null, this method throws ParseException on
		// text that is not a number.
		assertThrows(ParseException.class, () -> t4n.getString2BigDecimal("abc", Locale.GERMANY));
	}

/**************************************************************************
 * Job 6: decimal comma to double; a grouping period is not taken
 **************************************************************************/
	@Test
	public void parsesDecimalCommaToDouble() throws Exception
	{
		// A delta of 0.0 requires exact double equality.
		assertEquals(100.3, t4n.getString2Double("100,30", Locale.GERMANY), 0.0);
		// A period as grouping separator is rejected here with NumberFormatException.
		assertThrows(NumberFormatException.class, () -> t4n.getString2Double("1.000,5", Locale.GERMANY));
	}

/**************************************************************************
 * Job 7: locale text to float, long and int
 **************************************************************************/
	@Test
	public void parsesLocaleTextToFloatLongInt() throws Exception
	{
		assertEquals(1234.5f, t4n.getString2Float("1 234,5", Locale.GERMANY), 0.0f);
		// The fraction is cut, not rounded: 12.7 becomes 12, not 13.
		assertEquals(12L, t4n.getString2Long("+12,7", Locale.GERMANY));
		// Here the period is taken as grouping, giving 1234, unlike getString2Double above.
		assertEquals(1234, t4n.getString2Int("1.234", Locale.GERMANY));
	}

/**************************************************************************
 * Job 8: money amount without the currency symbol
 **************************************************************************/
	@Test
	public void formatsMoneyWithoutCurrency() throws Exception
	{
		// GERMANY groups with a period and marks decimals with a comma, always with two decimals
		// and with no currency symbol.
		assertEquals("1.234,50", t4n.getNumber2String(new BigDecimal("1234.5"), Locale.GERMANY));
		assertEquals("1,234.50", t4n.getNumber2String(1234.5, Locale.US));
		// A null amount gives an empty string, not null.
		assertEquals("", t4n.getNumber2String((BigDecimal)null, Locale.GERMANY));
	}

/**************************************************************************
 * Job 9: cut, not rounded, with a comma for GERMAN and FRANCE
 **************************************************************************/
	@Test
	public void cutsDoubleToDigits() throws Exception
	{
		assertEquals("3,14", t4n.getNumber2String(3.14159, 2, Locale.GERMAN));
		// The fourth argument false keeps the period even for GERMANY.
		assertEquals("3.14", t4n.getNumber2String(3.14159, 2, Locale.GERMANY, false));
		// Zero digits gives "3" with no decimal point.
		assertEquals("3", t4n.getNumber2String(3.14159, 0, Locale.US));
		// A large value keeps E notation, and only the mantissa 1.2345 is cut to 1.23.
		assertEquals("1.23E10", t4n.getNumber2String(1.2345E10, 2, Locale.US));
	}

/**************************************************************************
 * Job 9: the exponent is written once
 **************************************************************************/
	@Test
	public void keepsExponentOnce() throws Exception
	{
		// These values already have fewer digits than asked. They come back as Double.toString
		// writes them, with the exponent once and no zeros added.
		assertEquals("1.0E-4", t4n.getNumber2String(0.0001, 2, Locale.US));
		assertEquals("1.0E7", t4n.getNumber2String(1.0E7, 3, Locale.US));
	}

/**************************************************************************
 * Job 9: an equal locale made another way gets the comma too
 **************************************************************************/
	@Test
	public void comparesLocaleByValue() throws Exception
	{
		// new Locale("de") is a separate object that equals Locale.GERMAN, so the comma choice
		// must use equals and not ==.
		assertEquals("3,14", t4n.getNumber2String(3.14159, 2, new Locale("de")));
		assertEquals("3,14", t4n.getNumber2String(3.14159, 2, new Locale("fr", "FR")));
	}

/**************************************************************************
 * Job 10: scientific notation
 **************************************************************************/
	@Test
	public void formatsScience() throws Exception
	{
		// 12345 becomes 1.2345E4, and the mantissa is cut to two digits.
		assertEquals("1.23E4", t4n.getNumber2StringScience(12345, Locale.US));
	}

/**************************************************************************
 * Job 11: a long with or without thousands separators
 **************************************************************************/
	@Test
	public void formatsLongWithOrWithoutGrouping() throws Exception
	{
		// Without the grouping flag, a long has no separators even in GERMANY.
		assertEquals("1234567", t4n.getNumber2String(1234567L, Locale.GERMANY));
		assertEquals("1.234.567", t4n.getNumber2String(1234567L, Locale.GERMANY, true));
	}

/**************************************************************************
 * Job 12: zero padding with no grouping, a number at or above size unchanged
 **************************************************************************/
	@Test
	public void padsLongWithZeroes() throws Exception
	{
		// 42 padded to five places gives three leading zeros.
		assertEquals("00042", t4n.getNumber2String(42L, 5, Locale.US));
		// US grouping would add a comma to 1234, so this also checks that padding turns grouping
		// off.
		assertEquals("001234", t4n.getNumber2String(1234L, 6, Locale.US));
		// A size smaller than the number's length leaves the number whole, with no digits cut.
		assertEquals("123456", t4n.getNumber2String(123456L, 3, Locale.US));
	}

/**************************************************************************
 * Job 13: screening and filtering number text
 **************************************************************************/
	@Test
	public void screensAndFiltersNumberText() throws Exception
	{
		// The "long" filter keeps digits and the period and drops the sign, E, space and x, which
		// gives "1.53".
		assertEquals("1.53", t4n.getValideNumberString("+1.5E3 x", "long"));
		// The "double" filter also keeps the sign, E and space, and drops only x.
		assertEquals("+1.5E3 ", t4n.getValideNumberString("+1.5E3 x", "double"));
		assertEquals("", t4n.getValideNumberString(null, "long"));
		// A lowercase e and a negative exponent are accepted.
		assertTrue(t4n.isNumber("0.32e-14"));
		assertFalse(t4n.isNumber("12a"));
		// A sign and a period are accepted as long text, but an exponent is not.
		assertTrue(t4n.isLongNumber("-1.000"));
		assertFalse(t4n.isLongNumber("1e3"));
	}

/**************************************************************************
 * Job 14: random numbers in range
 **************************************************************************/
	@Test
	public void givesRandomNumbersInRange()
	{
		// One hundred draws check only the bounds, not how the values are spread.
		for(int i=0;i<100;i++)
		{
			int r = t4n.getRandAsInt(3);
			double d = t4n.getRandAsDouble();
			// The upper bound is exclusive: getRandAsInt(3) must give 0, 1 or 2.
			assertTrue(r>=0 && r<3);
			assertTrue(d>=0.0 && d<1.0);
		}
	}
}
