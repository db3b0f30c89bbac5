package n4e.core.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

/**************************************************************************
 * Class manages the:
 * BigDecimal, Long, Int for db managment
 * Double, BigDecimal for numerical managment
 * Int for bytestream management
 **************************************************************************/
public class Tool4Number
{
	/**
	 * A single generator is shared by every instance of this class.
	 */
	private static final Random rng = new Random();
	/**
	 * Does the string replacements of every method.
	 */
	private Tool4String t4s = new Tool4String();
/**************************************************************************
 * Generates an Int from a Long
 * 
 * @param number
 * @return
 * @throws Exception 
 **************************************************************************/
	public int getLong2Int(long number) throws Exception
	{
		// This goes through the decimal text so that a value outside the int range throws
		// NumberFormatException instead of being silently truncated as a cast would. For example,
		// 3000000000 throws.
		String temp = Long.toString(number);
		
		int result = Integer.parseInt(temp);
		
		return result;
	}
	
/**************************************************************************
 * Generates a Short from a Int
 * 
 * @param number
 * @return
 * @throws Exception 
 **************************************************************************/
	public short getInt2Short(int number) throws Exception
	{
		String temp = Integer.toString(number);
		
		// As with getLong2Int, any value outside -32768..32767 throws NumberFormatException.
		short result = Short.parseShort(temp);
		
		return result;
	}

/**************************************************************************
 * Generate a ByteArray from a Int
 * 
 * @param number
 * @return
 **************************************************************************/
	public byte[] getInt2ByteArray(int number) throws Exception
	{
		byte[] data = new byte[4];
		int i;
		int shift;
		
		for(i=0;i<4;i++)
		{
			shift = i << 3; // i * 8
			// The mask is 0xff<<shift because << binds tighter than &. Byte 0 gets the most
			// significant octet, so 0x12345678 becomes {0x12, 0x34, 0x56, 0x78}.
			data[3-i] = (byte)((number & 0xff<<shift)>>>shift);
		}
		
		return data;
	}

/**************************************************************************
 * Generate an Int from a ByteArray
 * 
 * @param data
 * @return
 **************************************************************************/
	public int getByteArray2Int(byte[] data) throws Exception
	{
		int number=0;
		int i;
		
		for(i=0;i<4;i++)
		{
			// The &0xff keeps a negative byte from sign-extending over the higher bits. Without
			// it, 0x80 would OR in 0xFFFFFF80. The array needs at least four bytes; only indexes 0
			// to 3 are read, big-endian.
			number |= (data[3-i]&0xff) << (i<<3); // i * 8
		}
		
		return number;
	}

/**************************************************************************
 * Generates a BigDecimal 
 * 
 * @param number
 * @return
 **************************************************************************/
	public BigDecimal getBigDecimal(String number)
	{
		
		if(number==null)
		{
			return null;
		}
		
		// isNumber only screens characters, not their order. "1,5" passes it, and then the
		// BigDecimal constructor refuses it, so it gives null too.
		if(!isNumber(number))
		{
			return null;
		}
		
		BigDecimal bd = null;
		try
		{
			bd = new BigDecimal(number);
		} catch(NumberFormatException e)
		{
			return null;
		}
		
		bd = getBigDecimal(bd);
		
		return bd;
	}

/**************************************************************************
 * Generates a BigDecimal with defined scale 
 * 
 * @param number
 * @param scale - number of decimals
 * @return
 **************************************************************************/
	public BigDecimal getBigDecimal(String number, int scale)
	{
		
		if(number==null)
		{
			return null;
		}
		
		if(!isNumber(number))
		{
			return null;
		}
		
		BigDecimal bd = null;
		try
		{
			bd = new BigDecimal(number);
		} catch(NumberFormatException e)
		{
			return null;
		}
		
		bd = getBigDecimal(bd, scale);
		
		return bd;
	}

/**************************************************************************
 * Generates a BigDecimal 
 * 
 * @param number
 * @return
 **************************************************************************/
	public BigDecimal getBigDecimal(double number)
	{
		// new BigDecimal(double) takes the exact binary value, so 2.675 is really 2.67499999...
		// and rounds to 2.67 at scale 2.
		BigDecimal bd = new BigDecimal(number);
		
		bd = getBigDecimal(bd);
		
		return bd;
	}

/**************************************************************************
 * Generates a BigDecimal with defined scale
 * 
 * @param number
 * @param scale - number of decimals
 * @return
 **************************************************************************/
	public BigDecimal getBigDecimal(double number, int scale)
	{
		BigDecimal bd = new BigDecimal(number);
		
		bd = getBigDecimal(bd, scale);
		
		return bd;
	}

	/**************************************************************************
	 * Generates a BigDecimal 
	 * 
	 * @param number
	 * @return
	 **************************************************************************/
		public BigDecimal getBigDecimal(long number)
		{
			BigDecimal bd = new BigDecimal(number);
			
			bd = getBigDecimal(bd);
			
			return bd;
		}

	/**************************************************************************
	 * Generates a BigDecimal with defined scale
	 * 
	 * @param number
	 * @param scale - number of decimals
	 * @return
	 **************************************************************************/
		public BigDecimal getBigDecimal(long number, int scale)
		{
			BigDecimal bd = new BigDecimal(number);
			
			bd = getBigDecimal(bd, scale);
			
			return bd;
		}
	
/**************************************************************************
 * Generates a BigDecimal
 * 
 * @param number
 * @return
 **************************************************************************/
	public BigDecimal getBigDecimal(BigDecimal number)
	{
		
		if(number==null)
		{
			return null;
		}
		
		// The result is always forced to two decimals with HALF_UP. "3" becomes 3.00, "1.005"
		// becomes 1.01 and "-1.005" becomes -1.01.
		number = number.setScale(2, RoundingMode.HALF_UP);
		
		return number;
	}
	
/**************************************************************************
 * Generates a BigDecimal with defined scale
 * 
 * @param number
 * @param scale - number of decimals
 * @return
 **************************************************************************/	
	public BigDecimal getBigDecimal(BigDecimal number, int scale)
	{
		
		if(number==null)
		{
			return null;
		}
		
		// setScale also accepts a negative scale. With scale -2, 1250 becomes 1.3E+3.
		number = number.setScale(scale, RoundingMode.HALF_UP);
		
		return number;
	}

	/**************************************************************************
	 * Generates a Double 
	 * 
	 * @param number
	 * @return
	 **************************************************************************/	
		public Double getDouble(BigDecimal number)
		{
			if(number==null)
			{
				return null;
			}
			
			Double db = new Double(number.toString());
			
			return db;
		}

	/**************************************************************************
	 * Generates a Double 
	 * 
	 * @param number
	 * @return
	 **************************************************************************/	
		public Double getDouble(String number)
		{
			if(number==null)
			{
				return null;
			}
			
			Double db = new Double(number);
			
			return db;
		}

/**************************************************************************
 * Gets a string (ex.: 100,30) and a defined locale to get your BigDecimal.
 * It scale to set the number of decimal places and the locale.
 * Put only the locale you do not want the thousands separator.
 * @param number
 * @param scale
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/

	
	public BigDecimal getString2BigDecimal(String number, int scale, Locale localedef) throws Exception
	{
	  BigDecimal bd = null;
	  
	  if(number==null)
	  {
		  return null;
	  }
	  
	  // Only characters from the isNumber set survive, so currency signs and letters are dropped.
	  number = getValideNumberString(number, "BigDecimal");
		
	  // NumberFormat.parse stops at the first character it cannot use, so a space left in "1
	  // 000,50" would yield 1.
	  number = t4s.replaceToken(number, " ", "");
	  
	  // get a NumberFormat instance
      NumberFormat nfformat  = NumberFormat.getInstance(localedef);
      
      if(number!=null)
      {
    	  // With the default settings the parser returns a Long for integral values that fit and a
    	  // Double otherwise. In Locale.GERMANY, "100" gives Long 100 and "100,30" gives Double
    	  // 100.3. Input with no leading number throws ParseException.
    	  Number nbobj = nfformat.parse(number); 
    	  
    	  if(nbobj.getClass().getName().equals("java.lang.Double"))
    	  {
    		  // The Double passes through new BigDecimal(double), so its binary error is carried
    		  // until setScale rounds it away.
    		  bd = getBigDecimal(nbobj.doubleValue(),scale);
    	  } else if(nbobj.getClass().getName().equals("java.lang.Long"))
    	  {
    		  bd = getBigDecimal(nbobj.longValue(),scale);
    	  } else
    	  {
    		  throw new Exception("Tool4Number.getString2BigDecimal: class not supported. ("+nbobj.getClass().getName()+")");
    	  }
      } else
      {
    	  return null;
      }
      
      return bd;
	}

/**************************************************************************
 * Gets a string (ex.: 100,30) and a defined locale to get your BigDecimal.
 * Scale will be in 2 cases the best for a monetary value. 
 * @param number
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/
	
	public BigDecimal getString2BigDecimal(String number, Locale localedef) throws Exception
	{
	  return getString2BigDecimal(number, 2, localedef);
	}

/**************************************************************************
 * Gets a string (ex.: 100,30) to get your double.
 * A comma is replaced by a period before parsing.
 * @param number
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/
	
	public double getString2Double(String number, Locale localedef) throws Exception
	{
	  double dnumber = 0.0;
	  
	  // Every comma becomes a period, so "1.000,5" turns into "1.000.5" and parseDouble throws
	  // NumberFormatException.
	  number = t4s.replaceString(number,",",".");
	  
	  dnumber = Double.parseDouble(number);
      
      return dnumber;
	}

/**************************************************************************
 * Gets a string (ex.: 100,30) and a defined locale to get your Float.
 * Do not use for monetary values 
 * @param number
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/

	
	public float getString2Float(String number, Locale localedef) throws Exception
	{
	  float dbnumber = (float)0.0;
	  
	  number = getValideNumberString(number, "double");
		
	  number = t4s.replaceToken(number, " ", "");
	  
	  // get a NumberFormat instance
      NumberFormat nf = NumberFormat.getInstance(localedef);
      
      if(number!=null)
      {
    	  // A float keeps about seven significant digits, so "123456789" comes back as
    	  // 1.23456792E8.
    	  Number nbobj = nf.parse(number);
    	  dbnumber = nbobj.floatValue();
    	  
    	  return dbnumber;
      }
      
      return (float)0.0;
	}

/**************************************************************************
 * Gets a string (ex.: 100,30) and a defined locale to get your Long.
 * Do not use for monetary values 
 * @param number
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/

	
	public long getString2Long(String number, Locale localedef) throws Exception
	{
	  long dbnumber = 0l;
	  
	  number = getValideNumberString(number, "long");
		
	  // get a NumberFormat instance
      NumberFormat nf = NumberFormat.getInstance(localedef);
      
      if(number!=null)
      {
    	  Number nbobj = nf.parse(number);
    	  // longValue drops the fraction, so "12,7" in Locale.GERMAN gives 12. The "long" filter
    	  // also removes any plus sign or exponent first.
    	  dbnumber = nbobj.longValue();
    	  
    	  return dbnumber;
      }
      
      return 0l;
	}
	
/**************************************************************************
 * Gets a string (ex.: 100,30) and a defined locale to get your Int.
 * Do not use for monetary values 
 * @param number
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/

	
	public int getString2Int(String number, Locale localedef) throws Exception
	{
	  int dbnumber = 0;
	  
	  number = getValideNumberString(number, "long");
		
	  // get a NumberFormat instance
      NumberFormat nf = NumberFormat.getInstance(localedef);
      
      if(number!=null)
      {
    	  Number nbobj = nf.parse(number);
    	  // intValue narrows the parsed long by dropping its high bits, so 3000000000 becomes
    	  // -1294967296.
    	  dbnumber = nbobj.intValue();
    	  
    	  return dbnumber;
      }
      
      return 0;
	}
	
/**************************************************************************
 * Generates String from a BigDecimal number, using a locale, also to do not put 
 * the thousands separator
 * @param number
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/
	
	public String getNumber2String(BigDecimal number, Locale localedef) throws Exception
	{
    	  // get a NumberFormat instance
	      NumberFormat nformat = NumberFormat.getCurrencyInstance(localedef);
	        
	      if(number!=null)
	      {
	    	  // The currency format rounds to the currency's default fraction digits. In
	    	  // Locale.GERMANY, 1234.5 prints as "1.234,50 €".
	    	  String tempnumber = nformat.format(number);
	    	  String currency = nformat.getCurrency().getSymbol();
	    	  tempnumber = t4s.replaceString(tempnumber,currency,"");
	    	  // Leftover symbol characters are removed here, but grouping periods and commas stay,
	    	  // so the GERMANY example returns "1.234,50".
	    	  tempnumber = getValideNumberString(tempnumber, "BigDecimal");
	    	  
	    	  return tempnumber.trim();
	      } else
	      {
	    	  return "";
	      }
	    
	}

/**************************************************************************
 * Generates String from a double number, using a locale, also to do not put 
 * the thousands separator
 * @param number
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/
	
	public String getNumber2String(double number, Locale localedef) throws Exception
	{
    	  // get a NumberFormat instance
	      NumberFormat nformat = NumberFormat.getCurrencyInstance(localedef);
	        
	     	  String tempnumber = nformat.format(number);
	    	  String currency = nformat.getCurrency().getSymbol();
	    	  tempnumber = t4s.replaceString(tempnumber,currency,"");
	    	  tempnumber = getValideNumberString(tempnumber, "double");
	    	  
	    	  return tempnumber.trim();
	}

/**************************************************************************
 * Generates String from a double number, cut to the defined number of digits
 * @param number
 * @param digits
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/
	
	public String getNumber2String(double number, int digits, Locale localedef) throws Exception
	{
    	  return getNumber2String(number, digits, localedef, true);
	}

/**************************************************************************
 * Generates String in scientific notation (pattern 0.##E0)
 * @param number
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/
	
	public String getNumber2StringScience(double number, Locale localedef) throws Exception
	{
      String pattern = "0.##E0";
  	  // get a NumberFormat instance
      DecimalFormat nformat = (DecimalFormat)NumberFormat.getInstance(localedef);
        
      nformat.applyPattern(pattern);
      
      String tempnumber = nformat.format(number);

  	  tempnumber = getValideNumberString(tempnumber, "double");
    	  
      return tempnumber.trim();
	}
	
/**************************************************************************
 * Generates String from a double number, cut to the defined number of digits.
 * For GERMAN and FRANCE the period is replaced by a comma.
 * @param number
 * @param digits
 * @param localedef
 * @param thousand_points - not used
 * @return
 * @throws Exception 
 **************************************************************************/
	
	public String getNumber2String(double number, int digits, Locale localedef, boolean thousand_points) throws Exception
	{
	  // Digits are cut, not rounded. 3.14159 with digits 2 gives "3.14", and with digits 0 gives
	  // "3".
	  String snumber = Double.toString(number);
	  
	  int ndxe = snumber.indexOf("E");
	  
	  // Only the part before the exponent is measured and cut.
	  String the_number = ndxe>-1 ? snumber.substring(0,ndxe) : snumber;
	  int ndx = snumber.indexOf(".");
	  int len = the_number.length();
	  // This count includes the period itself. For "3.14" with digits 2 it is 3, which is greater
	  // than 2, so the cut keeps ndx+digits+1 = 4 characters.
	  int digits_orig = len - ndx;
	  
	  if(digits==0)
	  {
		if(ndx>-1)
			the_number = snumber.substring(0,ndx);
	  } else
	  {
		  if(digits_orig>digits)
		  {
			  the_number = snumber.substring(0,ndx+digits+1);
		  }
	  }
	  
	  if(ndxe>-1)
	  {
			// The exponent part is put back after the cut, so 1.2345E10 with digits 2 gives
			// "1.23E10".
			the_number += snumber.substring(ndxe);
	  }
	  
	  // Locales equal to Locale.GERMAN or Locale.FRANCE switch the period to a comma. Locale.GERMANY
	  // keeps the period.
	  if(Locale.GERMAN.equals(localedef) || Locale.FRANCE.equals(localedef))
	  {
		  the_number = t4s.replaceString(the_number,".",",");
	  }
	  
	  return the_number;
	}

/**************************************************************************
 * Generates String from a long (integer) number, using a locale, also to do not put 
 * the thousands separator
 * @param number
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/
	
	public String getNumber2String(long number, Locale localedef) throws Exception
	{
		  return getNumber2String(number, localedef, false);
	}

/**************************************************************************
 * Generates String from a long number, using a locale, also the thousands separator
 * or not
 * @param number
 * @param localedef
 * @return
 * @throws Exception 
 **************************************************************************/
	
	public String getNumber2String(long number, Locale localedef, boolean thousand_points) throws Exception
	{
	  String pattern = null;
	  
	  if(thousand_points)
	  {
	    // Groups of three use the locale's separator. In Locale.GERMANY, 1234567 becomes
	    // "1.234.567".
	    pattern = "###,###,###,##0";
	  } else
	  {
	    pattern = "###########0";
	  }
  	  // get a NumberFormat instance
      DecimalFormat nformat = (DecimalFormat)NumberFormat.getInstance(localedef);
        
      nformat.applyPattern(pattern);
      
      String tempnumber = nformat.format(number);

  	  // The "long" filter keeps commas and periods as separators but removes any other grouping
  	  // character along with the rest.
  	  tempnumber = getValideNumberString(tempnumber, "long");
    	  
      return tempnumber.trim();
	}
	
/**************************************************************************
 * Generates a long number and preceded by zeroes to fill the defined size.
 * @param number
 * @param size
 * @param localedef - Locale
 * @return
 * @throws Exception 
 **************************************************************************/
	
	public String getNumber2String(long number, int size, Locale localedef) throws Exception
	{
	  String pattern_zeroes = "0000000000000000000000";
  	  // get a NumberFormat instance
      NumberFormat nformat = NumberFormat.getInstance(localedef);
      
      // No grouping separators, so only digits count toward size. 1234 in Locale.US is "1234".
      nformat.setGroupingUsed(false);
        
      String tempnumber = nformat.format(number);

  	  tempnumber = getValideNumberString(tempnumber, "long");
  	  tempnumber = tempnumber.trim();
  	  
  	  int len = tempnumber.length();
  	  
  	  // Numbers already at or above size are returned unchanged. Otherwise zeroes are taken from
  	  // the 22-character run, so 42 with size 5 gives "00042".
  	  if(len<size)
  	  {
  		  size = size - len;
  		  
  		tempnumber = pattern_zeroes.substring(0,size)+tempnumber;
  	  }
  	  
      return tempnumber;
	}
	
/**************************************************************************
 * Removes thousands separators and number characters that are not (double, 
 * long, BigDecimal = type)
 * 
 * @param number
 * @return
 * @throws Exception 
 **************************************************************************/

	
	public String getValideNumberString(String number, String type) throws Exception
	{
	  if(number!=null)
	  {
		if(number.length()==0)
		{
			return "";
		}
		
		int len = number.length();
		
		String chr = "";
		String result = "";
		
		for(int i=0;i<len;i++)
		{
			chr = number.substring(i, i+1);
			// An unknown type falls back to the isNumber character set. The "long" set has no plus
			// sign, exponent letters or space.
			if(type.equals("double")||type.equals("BigDecimal"))
			{
				if(isNumber(chr))
				{
					result = result+chr;
				}
			} else if(type.equals("long"))
			{
				if(isLongNumber(chr))
				{
					result = result+chr;
				}
			} else
			{
				if(isNumber(chr))
				{
					result = result+chr;
				}
			}
			
		}
		
		return result;
	  } else
	  {
		  return "";
	  }
	}

/**************************************************************************
 * Check if the entered string is an long.
 * 
 * @param number
 * @return
 **************************************************************************/
	
	public boolean isLongNumber(String number)
	{
		if(number==null)
		{
			return false;
		}
		String pattern = "0123456789-,.";
		// Empty elements that split can produce are skipped, so an empty string passes.
		String[] test = number.split("");
		
		int len = test.length;
		
		for(int i=0; i<len; i++)
		{
		  if(test[i]!=null)
		  {
			if(test[i].length()!=0)
			{
			  if(pattern.indexOf(test[i])==-1)
			  {
				  return false;
			  }
			}
		  }
		}
		
		return true;
	}
	/**************************************************************************
	 * Check if the entered string contains only number characters:
	 * digits, comma, period, + or -, the exponent "E" or "e" and space.
	 * One can also write 0.32e-14. 
	 * 
	 * @param number
	 * @return
	 **************************************************************************/
		
		public boolean isNumber(String number)
		{
			if(number==null)
			{
				return false;
			}
			// The space is part of the set, so "1 000" passes, and so does "--E".
			String pattern = "0123456789,.+-Ee ";
			String[] test = number.split("");
			
			int len = test.length;
			
			for(int i=0; i<len; i++)
			{
			  if(test[i]!=null)
			  {
				if(test[i].length()!=0)
				{
				  if(pattern.indexOf(test[i])==-1)
				  {
					  return false;
				  }
				}
			  }
			}
			
			return true;
		}
		
/**************************************************************************
 * Returns an integer smaller than the value of the parameter max
 * 
 * @param max
 * @return
 **************************************************************************/
		public int getRandAsInt(int max)
		{
			// nextDouble lies in [0,1) and the cast truncates toward zero. A positive max gives 0
			// to max-1, a max of 0 gives 0, and -5 gives -4 to 0.
			return (int) (rng.nextDouble() * max);
		}
		
/**************************************************************************
 * Returns an double smaller than 1.0
 * 
 * @return
 **************************************************************************/
		public double getRandAsDouble()
		{
			return rng.nextDouble();
		}

}
