package www.gdou.gdoumanager.commons;

//图片异步加载（网院新闻列表持有它，但不加载图片）
public class AsyncBitmapFactoryHelper {
}
