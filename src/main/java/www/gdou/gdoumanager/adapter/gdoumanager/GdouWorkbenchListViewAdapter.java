/*
 * Binds GdouWorkbenchModel entries to list rows, each showing the entry's name and the drawable
 * whose resource id comes from getImageId. getView inflates gdouworkbench_listview_item only when
 * there is no recycled view. It caches the child views in a ViewHolder stored as the view's tag
 * and, on reuse, only rebinds the text and image for the given position.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouWorkbenchModel;

public class GdouWorkbenchListViewAdapter extends ArrayAdapter<GdouWorkbenchModel> {
    private List<GdouWorkbenchModel> modelList;
    private LayoutInflater inflater;

    /**
     * Passes 0 as the layout id because getView inflates its own row. The list is shared with
     * ArrayAdapter, so the count and the items stay in step.
     */
    public GdouWorkbenchListViewAdapter(Activity activity, List<GdouWorkbenchModel> modelList){
        super(activity,0, modelList);
        this.modelList = modelList;
        inflater = (activity).getLayoutInflater();
    }

    /**
     * 缓存类<br>
     */
    static class ViewHolder {
        TextView nameTextView;
        ImageView imageView;
    }

    public GdouWorkbenchModel getItem(int position) {
        return modelList.get(position);
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View view = convertView;
        // There is only one row type, so any recycled view came from this branch and its tag is a
        // ViewHolder.
        if (view == null) {
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.gdouworkbench_listview_item, null);
            vh.nameTextView = (TextView) view.findViewById(R.id.GdouWorkbenchNameTextView);
            vh.imageView = (ImageView) view.findViewById(R.id.GdouWorkbenchImageImageView);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final GdouWorkbenchModel model = modelList.get(position);
        vh.nameTextView.setText(model.getName());
        // getImageId must return a valid drawable id. The image is set on every bind so a recycled
        // row never keeps a previous image.
        vh.imageView.setImageResource(model.getImageId());

        return view;
    }

}
