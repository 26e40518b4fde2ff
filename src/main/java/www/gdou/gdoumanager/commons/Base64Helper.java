/*
 * decode ignores both arguments and always throws, so every caller ends in its own failure path.
 */
package www.gdou.gdoumanager.commons;

//加密的服务器设置不在此读取：程序只使用明文的http://设置
public class Base64Helper {
	public static String decode(String seed, String text) throws Exception {
		throw new Exception("不读取加密的设置");
	}
}
