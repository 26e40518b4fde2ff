/*
 * Binds video entries to ListView rows and shows the last list position as one shared load-more
 * cell. getView inflates a new item row or reuses a recycled one through its ViewHolder tag. It
 * fills in the name, description, duration and a one-based index, then starts an asynchronous
 * thumbnail load whose callback finds the target ImageView by its URL tag. The host screen drives
 * the footer through LoadMoreCellBeginAnimation and LoadMoreCellEndAnimation, which both change
 * the single loadMoreView created in the constructor.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.AsyncImageLoaderHelper;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchJsdxwareModel;

/**
 * 
 * 列表类Adapter
 * 
 * */
public class GdouStudentPeTchJsdxwareAdapter extends
		ArrayAdapter<GdouStudentPeTchJsdxwareModel> {

	// 存放Model对象,构造函数传进
	private List<GdouStudentPeTchJsdxwareModel> modelList;
	// 用于异步加载图片
	private AsyncImageLoaderHelper asyncImageLoader;
	// 用于按标签查找待设置图片的ImageView
	private ListView listView;
	// 用于加载列表View
	private LayoutInflater inflater;
	// 用于加载更多View
	private View loadMoreView;

	/*
	 * LoadMoreCellBeginAnimation
	 *
	 * 开始加载动画
	 * 
	 * */
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// The cell is made visible first in both branches, so with isRefresh true it stays visible
		// but blank. isRefresh is unboxed for the comparison, so it must not be null.
		loadMoreView.setVisibility(View.VISIBLE);
		if (isRefresh == false) {
			// 设置TextView内容
			TextView loadMoreCellTextView = (TextView) loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText(text);
			// 设置ProgressBar动画
			ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.VISIBLE);
		} else {
			// 强制刷新就清空TextView内容
			((TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView))
					.setText("");
			// 消除ProgressBar动画
			((ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar))
					.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * LoadMoreCellEndAnimation
	 * 
	 * 结束加载动画
	 * 
	 * */
	public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
		// 设置TextView内容
		TextView loadMoreCellTextView = (TextView) loadMoreView
				.findViewById(R.id.LoadMoreCellTextView);
		loadMoreCellTextView.setText(text);
		// 消除ProgressBar动画
		ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView
				.findViewById(R.id.LoadMoreCellProgressBar);
		loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		// 如果正常结束加载LoadMoreCell就影藏不显示
		if (isVisible == false) {
			// INVISIBLE hides the cell but keeps its row space; with isVisible true the cell stays
			// up showing the text with no spinner.
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * GdouStudentPeTchJsdxwareAdapter
	 * 
	 * 构造函数
	 * 
	 * */
	public GdouStudentPeTchJsdxwareAdapter(Activity activity,
			List<GdouStudentPeTchJsdxwareModel> modelList, ListView listView) {
		// Resource id 0 is passed because getView inflates its own layouts and never uses
		// ArrayAdapter's default row; the same list object backs both the superclass and
		// modelList.
		super(activity, 0, modelList);
		this.modelList = modelList;
		this.listView = listView;

		asyncImageLoader = new AsyncImageLoaderHelper();

		// 创建LayoutInflater
		inflater = ((Activity) getContext()).getLayoutInflater();

		// 创建Footer每行
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	/*
	 * getItem
	 * 
	 * 覆写getItem方法
	 * 
	 * */
	@Override
	public GdouStudentPeTchJsdxwareModel getItem(int position) {
		return modelList.get(position);
	}

	/*
	 * getView()
	 * 
	 * 加载列表
	 * 
	 * */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 判断是否是最后一列
		if (position + 1 == modelList.size()) {
			// The last position always gets the shared footer, never an item row: with five
			// entries, positions 0 to 3 are item rows and position 4 returns loadMoreView, so that
			// fifth model is not drawn.
			return loadMoreView;
		} else {
			// ViewHolder类,加速ListView用的
			ViewHolder viewHolder = null;
			// The footer carries no ViewHolder tag, so when ListView hands it back as convertView
			// for an ordinary position, a fresh row is inflated instead of reading getTag.
			if (convertView == null || convertView.equals(loadMoreView)) {
				// 重新实例化ViewHolder类
				viewHolder = new ViewHolder();
				// 加载gdoustudentpetchjsdxware_item布局
				convertView = this.inflater.inflate(
						R.layout.gdoustudentpetchjsdxware_item, null);

				// 设置viewHolder
				viewHolder.ImageView = (ImageView) convertView
						.findViewById(R.id.GdouStudentPeTchJsdxwareImageView);
				viewHolder.NameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeTchJsdxwareNameTextView);
				viewHolder.DescriptionTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeTchJsdxwareDescriptionTextView);
				viewHolder.IndexTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeTchJsdxwareIndexTextView);
				viewHolder.DurationTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeTchJsdxwareDurationTextView);

				// 设置viewHolder标签
				convertView.setTag(viewHolder);
			} else {
				// 得到ViewHolder类
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// 得到GdouStudentPeTchJsdxwareModel
			final GdouStudentPeTchJsdxwareModel model = modelList.get(position);

			// 判断URL
			if ("".equals(model.getImage())) {
				// With no image URL the tag is cleared, so a pending callback for the URL this
				// recycled row showed before can no longer find it and overwrite the default icon.
				viewHolder.ImageView.setTag(null);
				viewHolder.ImageView.setImageResource(R.drawable.gdoumanager_petchjsdxware);
			} else {
				// 设置标签
				viewHolder.ImageView.setTag(model.getImage());
				// 调用AsynImageLoader进行异步加载
				Drawable cacheImage = asyncImageLoader.loadDrawable(
						model.getImage(), new AsyncImageLoaderHelper.ImageCallback() {
							// Runs when the download finishes, possibly after the row was
							// recycled; looking the view up by its URL tag, instead of holding
							// viewHolder.ImageView, applies the image only to a row still showing
							// that URL, and null means no such row is on screen.
							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								// 设置图标
								ImageView imageViewByTag = (ImageView) listView
										.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									imageViewByTag.setImageDrawable(imageDrawable);
								}
							}
						});
				// 设置图标
				if (cacheImage == null) {
					// A null return means the image is not cached yet, so the play icon shows
					// until the callback above sets the real one.
					viewHolder.ImageView
							.setImageResource(R.drawable.gdoumanager_video_play);
				} else {
					viewHolder.ImageView.setImageDrawable(cacheImage);
				}
			}

			// 设置值
			viewHolder.DurationTextView.setText(model.getDuration());
			viewHolder.NameTextView.setText(model.getName());
			// The description always gets ".mp4" appended, e.g. "lesson1" is shown as
			// "lesson1.mp4".
			viewHolder.DescriptionTextView.setText(model.getDescription()
					+ ".mp4");
			// Index is one-based: position 0 shows "#[1] ".
			viewHolder.IndexTextView.setText("#[" + (position + 1) + "] ");

			// 返回
			return convertView;
		}
	}

	// ViewHolder类,加速ListView用的
	static class ViewHolder {
		/**
		 * Child views are found once when the row is inflated and reused on every later bind of
		 * that recycled row.
		 */
		ImageView ImageView;
		TextView NameTextView;
		TextView DescriptionTextView;
		TextView DurationTextView;
		TextView IndexTextView;
	}
}
