/*
 * Turns a list of GdouManagerConfigModel entries into ListView rows that show a login id, a role
 * label, an active-user icon, and either an arrow or a delete button. getView builds a new row or
 * reuses one through the ViewHolder cache. The row for the last list position is always the single
 * loadMoreView inflated in the constructor. LoadMoreCellBeginAnimation and
 * LoadMoreCellEndAnimation change that same view in place. The host activity must implement
 * View.OnClickListener, because every delete button reports its clicks to it.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

/**
 * 显示用户列表的适配器<br>
 *
 */
public class GdouManagerSsoUserLoginChangeAdapter extends ArrayAdapter<GdouManagerConfigModel> {

    /**
     * 适配器的数据源<br>
     */
    private List<GdouManagerConfigModel> modelList;

    /**
     * 用于将xml转换为View对象<br>
     */
    private LayoutInflater inflater;

    /**
     * Kept so getView can cast it to View.OnClickListener; if the activity does not implement that
     * interface, the cast throws ClassCastException on the first row built.
     */
    private Activity activity;

    /**
     * 尾部的刷新更多 view<br>
     */
    private View loadMoreView;

    /**
     *  加载更多动画开始<br>
     * @param text 加载时显示的文字信息<br>
     * @param isRefresh isRefresh= true 表示下拉刷新，isRefresh= false 表示上拉加载<br>
     */
    public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
        // Made visible first in both branches, so a footer hidden earlier by
        // LoadMoreCellEndAnimation(text, false) shows again.
        loadMoreView.setVisibility(View.VISIBLE);
        // isRefresh is a boxed Boolean, so null throws NullPointerException here. Pull-up loading
        // shows the text and spinner, while pull-down refresh leaves the footer visible but empty.
        if (!isRefresh) {
            TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            loadMoreCellTextView.setText(text);

            ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            loadMoreCellProgressBar.setVisibility(View.VISIBLE);
        } else {
            TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            loadMoreCellTextView.setText("");

            ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 加载更多结束<br>
     * @param text 加载更多完成显示的文字信息<br>
     * @param isVisible 加载更多动画结束后的loadMoreView是否可见<br>
     */
    public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
        // Always stops the spinner. The footer is hidden only when isVisible is false; otherwise
        // it stays on screen with the given text.
        TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
        loadMoreCellTextView.setText(text);
        ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
        loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        if (!isVisible){
            loadMoreView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes 0 as the resource id because getView inflates its own layouts. modelList is the same
     * list given to ArrayAdapter, so getCount and getView read the same entries.
     */
    public GdouManagerSsoUserLoginChangeAdapter(Activity activity, List<GdouManagerConfigModel> modelList, ListView listView){
        super(activity,0, modelList);
        this.activity = activity;
        this.modelList = modelList;
        inflater = (activity).getLayoutInflater();

        // Inflated once with no parent, and the adapter returns this same instance each time the
        // last position is drawn.
        loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);

    }

    /**
     * 缓存类<br>
     */
    static class ViewHolder {
        ImageView IsActiveImageView;
        TextView  LoginIdTextView;
        TextView  RoleTextView;
        ImageView ArrowImageView;
        Button  DeleteButton;
    }

    /**
     * Reads modelList directly, so an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public GdouManagerConfigModel getItem(int position) {
        return modelList.get(position);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View view = convertView;
        // 最后一行显示加载更多
        if( (position + 1) == modelList.size()){
            // Example: with 5 entries, position 4 returns the footer, so entries 0–3 become user
            // rows. With a single entry, only the footer is drawn.
            return loadMoreView;
        }else  if (view == null || view.equals(loadMoreView)) {
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.gdoumanagerssouserloginchange_item, null);
            vh.IsActiveImageView = view.findViewById(R.id.GdouManagerSsoUserLoginChangeIsActiveImageView);
            vh.LoginIdTextView = view.findViewById(R.id.GdouManagerSsoUserLoginChangeLoginIdTextView);
            vh.RoleTextView  = view.findViewById(R.id.GdouManagerSsoUserLoginChangeRoleTextView);
            vh.ArrowImageView = view.findViewById(R.id.GdouManagerSsoUserLoginChangeArrowImageView);
            vh.DeleteButton = view.findViewById(R.id.GdouManagerSsoUserLoginChangeDeleteButton);
            // All delete buttons share the activity as their listener. The activity tells them
            // apart by the login-id tag set further down.
            vh.DeleteButton.setOnClickListener((View.OnClickListener) activity);

            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final GdouManagerConfigModel model = modelList.get(position);
        // Both the tag and the text hold the login id, so click handlers can read it back from the
        // view.
        vh.LoginIdTextView.setTag(model.getLoginId());
        vh.LoginIdTextView.setText(model.getLoginId());
        // Roles "0", "-1" and "-2" get student labels. Any other value, including null (equals on
        // the literal handles that), goes to the else branch, where unmatched roles show 未知.
        if ("0".equals(model.getRole()) || "-2".equals(model.getRole()) ||"-1".equals(model.getRole())){
            if ("0".equals(model.getRole())){
                vh.RoleTextView.setText("学生[本]");
            }else if ("-1".equals(model.getRole())){
                vh.RoleTextView.setText("学生[专]");
            }else if ("-2".equals(model.getRole())){
                vh.RoleTextView.setText("学生[毕业]");

            }
        }else {
            if ("1".equals(model.getRole())){
                vh.RoleTextView.setText("教师");
            }else if ("3".equals(model.getRole())){
                vh.RoleTextView.setText("系统管理员");
            }else if ("ff808081272d68d201272dcf73461b9e".equals(model.getRole())){
                vh.RoleTextView.setText("招生管理员");
            }else {
                vh.RoleTextView.setText("未知");
            }
        }
        // Position 0 gets gdoumanager_active_user1 and every other row gets
        // gdoumanager_active_user2. Setting the icon in both branches stops a recycled row from
        // keeping the wrong one.
        if (position == 0) {
            vh.IsActiveImageView.setImageResource(R.drawable.gdoumanager_active_user1);
        } else {
            vh.IsActiveImageView.setImageResource(R.drawable.gdoumanager_active_user2);
        }

        // In delete mode the arrow is swapped for the delete button. Both visibilities are set on
        // each bind so recycled rows stay consistent.
        if (model.getDeleteFlag()) {
            vh.ArrowImageView.setVisibility(View.GONE);
            vh.DeleteButton.setVisibility(View.VISIBLE);
        } else {
            vh.ArrowImageView.setVisibility(View.VISIBLE);
            vh.DeleteButton.setVisibility(View.GONE);
        }
        vh.DeleteButton.setContentDescription("deleteFlag");
        // The tag is rewritten on every bind, so after recycling it names the entry the row now
        // shows.
        vh.DeleteButton.setTag(model.getLoginId());

        return view;
    }

}
