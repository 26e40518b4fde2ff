/*
 * toJson builds a new ObjectMapper per call and returns the JSON text; any serialization error
 * propagates to the caller.
 */
package www.gdou.gdoumanager.commons;

import org.codehaus.jackson.map.ObjectMapper;

//JSON帮助类
public class JacksonFactoryHelper {
	public static String toJson(Object object) throws Exception {
		return new ObjectMapper().writeValueAsString(object);
	}
}
