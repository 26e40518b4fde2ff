package www.gdou.gdoumanager.commons;

//加解密 种子
public class GDOU_COMMON_ENCRYPT_KEY {
	//统一应用种子
	public static final String SEED = "Gdou";

}
