/*
 * Static helpers that turn null or JSON-null values into "", shorten strings and strip class and
 * style attributes from HTML.
 */
package www.gdou.gdoumanager.commons;

import org.codehaus.jackson.JsonNode;

public class StringHelper {
	//空对象转空字符串
	public static String getIsNullValue(JsonNode value)
	{
		if (value!=null && !value.isNull()) {
			return value.getValueAsText();
		}
		else{
			return "";
		}
	}
	
	
	//null转空字符串
	public static String trimNull(String value)
	{
		if (value==null) {
			return "";
		}
		else{
			return value;
		}
	}
	
	//剪切字符串
	public static String cutString(String value,int index,String append)
	{
		// For example, "abcdef" with index 3 and append "..." gives "abc..."; a string of length 3
		// or less comes back unchanged.
		if (value != null) {
			if(value.length()>index)
			{
				value = value.substring(0, index) + append;
			}					
		}
		else{
			value = "";
		}
		return value;
	}
	
	//清除HTML的style样式
	public static String trimHtmlStyle(String html) {
		String aim = "";
		if (html != null) {
			String attr = "class|style";
			String color = "black";
			// Only double-quoted class and style attributes with leading whitespace are removed,
			// so <p class="x"> becomes <p>. The exact tag <body> then gets black text colour.
			aim = html
					.replaceAll("\\s+(?:" + attr + ")\\s*=\\s*\"[^\"]*\"", "")
					.replaceAll("<body>",
							"<body style=\"color:" + color + ";\" >");
			return aim;
		} else {
			return aim;
		}
	}
}
