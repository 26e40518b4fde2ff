/*
 * Reads and writes the app's single config.xml in private internal storage. A write replaces the
 * whole content, and a read first creates an empty file if none exists, so a fresh install reads
 * "". Any I/O failure is rethrown as a FileException with a fixed message.
 */
package www.gdou.gdoumanager.commons;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.protocol.HTTP;
import org.apache.http.util.EncodingUtils;

import www.gdou.gdoumanager.exception.FileException;

//File帮助类
public class FileHelper {
	private Context context;
	public static final String FILE_NAME = "config.xml";
	
	public FileHelper(Context context){
		this.context = context;	
	}
	
	//写配置文件
	public void writeFile(String xml) throws Exception {
		try{
			FileOutputStream fos;
			// 备注:openFileOutput方法，提供了用于新建及写入文件的IO流对象
			fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			byte[] bytes = xml.getBytes();
			fos.write(bytes);
			fos.close();
			
		}catch(Exception e){
			throw new FileException("写入配置文件出错!");
		}
	}
	
	//读配置文件
	public String readFile() throws Exception {
		try{
			//check file
			boolean hasFile = false;
			//取得文件目录
			String filesList[] = context.fileList();
			//判断文件是否存在
			for (String fileName : filesList) {	
				if (fileName.equals(FILE_NAME)) {
					hasFile = true;
					break;
				}
			}
			//如果不存在，那么新建一个空的配置文件
			if(!hasFile){
				FileOutputStream fos;
				fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
				fos.close();
			}		
			
			// 备注:openFileInput方法，提供了读取文件的IO流对象
			FileInputStream fin = context.openFileInput(FILE_NAME);
			// available() is taken as the file size, and one read fills the buffer, which is then
			// decoded as UTF-8.
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			String returnString = EncodingUtils.getString(buffer, HTTP.UTF_8);
			fin.close();
			
			return returnString;
		}catch(Exception e){
			throw new FileException("读取配置文件出错!");
		}		
	}
		
}
