/*
 * Binds forum topic models to ListView rows and shows a shared load-more cell in the last slot.
 * getView fills each row from the model through a ViewHolder cached in the row's tag. Each avatar
 * is fetched through AsyncImageLoaderHelper and matched back to its row by a URL tag on the
 * ImageView. LoadMoreCellBeginAnimation and LoadMoreCellEndAnimation change the same load-more
 * view in place, so the caller sees the change on that cell.
 */
package www.gdou.gdoumanager.adapter.gdouteacher;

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
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

public class GdouTeacherWhatyforumBoardIndexAdapter extends ArrayAdapter<GdouTeacherWhatyforumBoardIndexModel> {
    /**
     * Same list given to the ArrayAdapter base; getItem and getView index it directly, and its
     * last element's slot is taken by the load-more cell.
     */
    private List<GdouTeacherWhatyforumBoardIndexModel> modelList;
    private LayoutInflater inflater;
    /**
     * Searched by the image callback to find whichever row still carries the loaded URL as its
     * tag.
     */
    private ListView listView;
    private AsyncImageLoaderHelper asyncImageLoader;
    /**
     * Inflated once and returned for the last position, so both animation methods change the cell
     * the list is showing.
     */
    private View loadMoreView;

    //开始缓冲动画效果
    public void LoadMoreCellBeginAnimation(String info,Boolean off) {
        // Always makes the cell visible; off false shows info with a spinning bar, off true leaves
        // a blank cell with the bar hidden.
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
        // Stops the spinner and shows info; off false then hides the whole cell, while off true
        // keeps it visible so info stays on screen.
        TextView loadmoreTextView = (TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView);
        loadmoreTextView.setText(info);
        ProgressBar loadMoreProgressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
        loadMoreProgressBar.setVisibility(View.INVISIBLE);
        if (off==false)
            loadMoreView.setVisibility(View.INVISIBLE);
    }


    public GdouTeacherWhatyforumBoardIndexAdapter(Activity a, List<GdouTeacherWhatyforumBoardIndexModel> data, ListView listView) {
        // Resource id 0 is passed because getView inflates its own layouts and never uses the base
        // class's one.
        super(a, 0,data);
        modelList=data;
        this.listView=listView;
        asyncImageLoader = new AsyncImageLoaderHelper();
        inflater = ((Activity) getContext()).getLayoutInflater();
        // No parent is given; the ListView attaches the cell when getView returns it.
        loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
    }


    public GdouTeacherWhatyforumBoardIndexModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // Example: with 5 models, positions 0 to 3 become topic rows and position 4 returns the
        // load-more cell, so the last model's fields are never drawn.
        if (position+1==modelList.size()) {
            return loadMoreView;
        }else {
            // A recycled convertView may be the load-more cell, which has no ViewHolder tag, so a
            // fresh row is inflated instead of casting its tag.
            ViewHolder holder;
            //如果convertView为空
            if(itemView == null || itemView.equals(loadMoreView)){
                //装在自定义ListView的item布局文件
                itemView = inflater.inflate(R.layout.gdouteacherwhatyforumboardindex_item, null);
                holder = new ViewHolder();
                holder.ImageView=(ImageView)itemView.findViewById(R.id.GdouTeacherWhatyforumBoardIndexImageView);
                holder.IstopImageView=(ImageView)itemView.findViewById(R.id.GdouTeacherWhatyforumBoardIndexIstopImageView);
                holder.TitleTextView = (TextView) itemView.findViewById(R.id.GdouTeacherWhatyforumBoardIndexTitleTextView);
                holder.LoginIdAndNicknameTextView = (TextView) itemView.findViewById(R.id.GdouTeacherWhatyforumBoardIndexLoginIdAndNicknameTextView);
                holder.ClickAndRenumTextView = (TextView) itemView.findViewById(R.id.GdouTeacherWhatyforumBoardIndexClickAndRenumTextView);
                holder.LastpostnicknameTextView = (TextView) itemView.findViewById(R.id.GdouTeacherWhatyforumBoardIndexLastpostnicknameTextView);
                holder.LasttimeTextView = (TextView) itemView.findViewById(R.id.GdouTeacherWhatyforumBoardIndexLasttimeTextView);
                //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
                itemView.setTag(holder);
            }else{
                holder = (ViewHolder) itemView.getTag();
            }
            //设置item的标题
            GdouTeacherWhatyforumBoardIndexModel modelItem = modelList.get(position);
            // The URL is set as the tag before loading, so a callback that arrives after this row
            // was reused for another topic finds no matching view and drops the old image.
            holder.ImageView.setTag(modelItem.getFace());
            Drawable cachedImage = asyncImageLoader.loadDrawable(modelItem.getFace(), new AsyncImageLoaderHelper.ImageCallback() {
                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    ImageView imageViewByTag = (ImageView) listView.findViewWithTag(imageUrl);
                    if (imageViewByTag != null) {
                        imageViewByTag.setImageDrawable(imageDrawable);
                    }
                }
            });
            // A null result means the image is not cached yet; the default topic icon shows until
            // the callback sets the real one.
            if (cachedImage == null) {
                holder.ImageView.setImageResource(R.drawable.gdoumanager_whatyforum_topic);
            }else {
                holder.ImageView.setImageDrawable(cachedImage);
            }
            // Only the value "1" shows the top marker; INVISIBLE keeps its space so rows stay
            // aligned.
            if (modelItem.getIstop().equals("1")) {
                holder.IstopImageView.setVisibility(View.VISIBLE);
            }else {
                holder.IstopImageView.setVisibility(View.INVISIBLE);
            }
            holder.TitleTextView.setText(modelItem.getTitle());
            // Example: nickname "a", loginId "b", posttime "t" gives "a[b](t)".
            holder.LoginIdAndNicknameTextView.setText(modelItem.getNickname()+"["+modelItem.getLoginId()+"]"+"("+modelItem.getPosttime()+")");
            // Click count and reply count separated by a slash, e.g. 12 and 3 give "12/3".
            holder.ClickAndRenumTextView.setText(modelItem.getClick()+"/"+modelItem.getRenum());
            holder.LastpostnicknameTextView.setText(modelItem.getLastpostnickname());
            holder.LasttimeTextView.setText(modelItem.getLasttime());
            return itemView;
        }
    }



    //用于设置listview的缓存
    static class ViewHolder{
        /**
         * Views looked up once per inflated row and reused each time the row is rebound.
         */
        ImageView ImageView;
        ImageView IstopImageView;
        TextView TitleTextView;
        TextView LoginIdAndNicknameTextView;
        TextView ClickAndRenumTextView;
        TextView LastpostnicknameTextView;
        TextView LasttimeTextView;
    }
}
