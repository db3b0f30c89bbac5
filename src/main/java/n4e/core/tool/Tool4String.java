package n4e.core.tool;

/**************************************************************************
 * Class manages the:
 * String replacement used by Tool4Number
 **************************************************************************/
public class Tool4String
{
/**************************************************************************
 * Replaces every occurrence of token in text by replacement. The token is
 * taken literally, not as a pattern.
 * 
 * @param text
 * @param token
 * @param replacement
 * @return
 **************************************************************************/
	public String replaceString(String text, String token, String replacement)
	{
		return text.replace(token, replacement);
	}

/**************************************************************************
 * Replaces every occurrence of token in text by replacement, as replaceString.
 * 
 * @param text
 * @param token
 * @param replacement
 * @return
 **************************************************************************/
	public String replaceToken(String text, String token, String replacement)
	{
		return replaceString(text, token, replacement);
	}
}
