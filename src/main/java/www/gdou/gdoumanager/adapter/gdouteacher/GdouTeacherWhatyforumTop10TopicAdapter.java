/*
 * Binds top-ten topic models to ListView rows of title and board name, with a shared load-more
 * cell in the last slot. getView reuses rows through a ViewHolder kept in each row's tag. It
 * returns the single load-more view for the final position. LoadMoreCellBeginAnimation and
 * LoadMoreCellEndAnimation change that view in place to show or end loading.
 */
package www.gdou.gdoumanager.adapter.gdouteacher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumTop10TopicModel;

public class GdouTeacherWhatyforumTop10TopicAdapter extends ArrayAdapter<GdouTeacherWhatyforumTop10TopicModel> {
	private LayoutInflater inflater;
	private List<GdouTeacherWhatyforumTop10TopicModel> modelList;
    /**
     * One instance for the adapter's lifetime, returned for the last position and changed in place
     * by the animation methods.
     */
    private View loadMoreView;

    //开始缓冲动画效果
    public void LoadMoreCellBeginAnimation(String info,Boolean off) {
        // Always shows the cell; off false shows info with the spinning bar, off true leaves it
        // blank with the bar hidden.
        loadMoreView.setVisibility(View.VISIBLE);
        if (off==false) {
            TextView loadmoreTextView = (TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            loadmoreTextView.setText(info);
            ProgressBar loadMoreProgressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            loadMoreProgressBar.setVisibility(View.VISIBLE);
        }else {
            ((TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView)).setText("");
            ((ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar)).setVisibility(View.INVISIBLE);
        }
    }

    //结束缓冲动画效果
    public void LoadMoreCellEndAnimation(String info, boolean off) {
        // Shows info with the bar hidden; off false also hides the cell, off true keeps it
        // visible.
        TextView loadmoreTextView = (TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView);
        loadmoreTextView.setText(info);
        ProgressBar loadMoreProgressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
        loadMoreProgressBar.setVisibility(View.INVISIBLE);
        if (off==false)
            loadMoreView.setVisibility(View.INVISIBLE);
    }
	
	public GdouTeacherWhatyforumTop10TopicAdapter(Activity a,final List<GdouTeacherWhatyforumTop10TopicModel> data) {
		// Resource id 0 because getView inflates its own row layout.
		super(a, 0, data);
		modelList=data;
        inflater = ((Activity) getContext()).getLayoutInflater();
        loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	public GdouTeacherWhatyforumTop10TopicModel getItem(final int position) {
		return modelList.get(position);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View itemView = convertView;
        // Example: with 4 models, positions 0 to 2 show topics and position 3 returns the
        // load-more cell, so the fourth model is not drawn.
        if (position+1==modelList.size()) {
            return loadMoreView;
        }else {
            // When convertView is the load-more cell, it has no ViewHolder tag, so a new row is
            // inflated instead.
            final ViewHolder holder;
            //如果convertView为空
            if(itemView==null || itemView.equals(loadMoreView)){
                //装在自定义ListView的item布局文件
                itemView=inflater.inflate(R.layout.gdouteacherwhatyforumtop10topic_item, null);
                holder=new ViewHolder();
                holder.TitleTextView=(TextView)itemView.findViewById(R.id.GdouTeacherWhatyforumTop10TopicTitleTextView);
                holder.BoardnameTextView=(TextView)itemView.findViewById(R.id.GdouTeacherWhatyforumTop10TopicBoardnameTextView);
                //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
                itemView.setTag(holder);
            }else{
                holder=(ViewHolder) itemView.getTag();
            }
            //设置item的标题
            GdouTeacherWhatyforumTop10TopicModel modelitem=modelList.get(position);
            holder.TitleTextView.setText(modelitem.getTitle());
            // Example: board name "X" becomes "『 X 』论坛".
            holder.BoardnameTextView.setText("『 "+modelitem.getBoardname()+" 』论坛");
            return itemView;
        }
	}

    //用于设置listview的缓存
    static class ViewHolder{
        /**
         * Lookups done once when the row is inflated, then reused whenever the row is rebound.
         */
        TextView TitleTextView;
        TextView BoardnameTextView;
    }
}
