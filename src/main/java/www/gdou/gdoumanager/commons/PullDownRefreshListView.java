/*
 * Adds a header to the top of the list, hidden by a negative top padding equal to its measured
 * height and revealed as the user drags down from the first row. onTouchEvent moves STATE among
 * pull, release-to-refresh, refreshing and done, and calls OnRefreshListener once on a release
 * past the threshold. While refreshing, the drag logic is skipped and the header stays open until
 * the owner calls onRefreshComplete. The owner must keep FIRST_ITEM_INDEX current, since a drag
 * only counts when it is 0.
 */
package www.gdou.gdoumanager.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import www.gdou.gdoumanager.activity.R;

//下拉刷新列表：表头一行，列表在顶部时下拉并松开即刷新
public class PullDownRefreshListView extends ListView {
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	// 下拉距离与表头位移之比
	private static final int RATIO = 3;

	// 列表状态，2为正在刷新
	public int STATE = DONE;
	// 第一个可见行，由活动的滚动事件写入
	public int FIRST_ITEM_INDEX = 0;

	private LinearLayout headView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	/**
	 * Measured once in the constructor; it is both the hiding offset and the drag threshold.
	 */
	private int headContentHeight;
	/**
	 * -1 means no drag is being tracked.
	 */
	private int startY = -1;
	private OnRefreshListener refreshListener;

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public PullDownRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pulldownrefreshlistview, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		headView.measure(0, 0);
		headContentHeight = headView.getMeasuredHeight();
		// Padding of -headContentHeight pushes the whole header above the top edge; 0 shows it in
		// full.
		headView.setPadding(0, -headContentHeight, 0, 0);
		// Added as not selectable, so taps on the header do not count as item clicks.
		addHeaderView(headView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (STATE != REFRESHING) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press away from the top row records no start point.
				startY = FIRST_ITEM_INDEX == 0 ? y : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that began mid-list starts counting once the list has scrolled back to
				// the first row.
				if (startY == -1 && FIRST_ITEM_INDEX == 0) {
					startY = y;
				}
				if (startY != -1 && y > startY) {
					// With a 60 px header, a 180 px drag gives 180/3 = 60, reaching the threshold
					// with padding 0; a 90 px drag gives 30, still pull-to-refresh, with padding
					// -30. Integer division drops remainders.
					changeState((y - startY) / RATIO >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					headView.setPadding(0, (y - startY) / RATIO - headContentHeight, 0, 0);
				} else if (STATE != DONE) {
					changeState(DONE);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only a release past the threshold refreshes; any other lift or a cancel just
				// collapses the header.
				if (STATE == RELEASE_TO_REFRESH) {
					changeState(REFRESHING);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else {
					changeState(DONE);
				}
				startY = -1;
				break;
			}
		}
		// Events always reach ListView so ordinary scrolling and clicks keep working.
		return super.onTouchEvent(event);
	}

	public void onRefreshComplete() {
		lastUpdatedTextView.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		changeState(DONE);
	}

	/**
	 * Keeps arrow, spinner, tip text and padding in step with STATE; in the two pull states the
	 * padding is left to onTouchEvent.
	 */
	private void changeState(int state) {
		STATE = state;
		arrowImageView.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		tipsTextView.setText(state == RELEASE_TO_REFRESH ? "松开刷新" : state == REFRESHING ? "正在刷新..." : "下拉刷新");
		if (state == REFRESHING) {
			headView.setPadding(0, 0, 0, 0);
		} else if (state == DONE) {
			headView.setPadding(0, -headContentHeight, 0, 0);
		}
	}
}
