/*
 * Builds a dialog that lists items and reports the chosen positions. Builder collects the title,
 * button texts, visibility flags, selection mode and an OnItemSelectListener. create inflates the
 * layout, wires the list and buttons, shows the dialog and returns it. Selection lives in each
 * item's ListItemBaseModel flag inside the caller's list, which both the click handlers and
 * ListAdapter read, so flags set in one dialog are still set in the next one built from the same
 * list.
 */
package com.selberix.xdel.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberix.xdel.R;
import com.selberix.xdel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * listView的Dialog
 */
public class ListViewDialog extends AlertDialog {

    public ListViewDialog(Activity activity) {
        super(activity);
    }

    public ListViewDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    public static class Builder {

        /**
         * Defaults are single selection with both buttons allowed; a button still stays hidden
         * until its text is set.
         */
        private boolean isSingleSelect = true;
        private Activity activity;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnItemSelectListener listener;
        private boolean isShowCancelButton = true;
        private boolean isShowOkButton = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIsSingleSelect(boolean isSingleSelect) {
            this.isSingleSelect = isSingleSelect;
            return this;
        }

        /**
         * The resource must resolve to a plain String: getText returns a CharSequence, and the
         * cast fails for styled text.
         */
        public Builder setTitle(int titleId) {
            return setTitle((String) activity.getText(titleId));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonTextId) {
            positiveButtonText = (String) activity.getText(positiveButtonTextId);
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonTextId) {
            negativeButtonText = (String) activity.getText(negativeButtonTextId);
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setIsShowCancelButton(boolean isShowCancelButton) {
            this.isShowCancelButton = isShowCancelButton;
            return this;
        }

        public Builder setIsShowOKButton(boolean isShowOkButton) {
            this.isShowOkButton = isShowOkButton;
            return this;
        }

        /**
         * Returns null for a null or empty list, so callers must check the result before using it.
         * The dialog is already showing when it is returned.
         */
        public <M extends ListItemBaseModel> ListViewDialog create(final List<M> mLists) {
            if (mLists == null || mLists.size() == 0) {
                return null;
            }

            final ListViewDialog dialog = new ListViewDialog(activity, 0);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_list_item_select, null);
            TextView titleView = (TextView) contentView.findViewById(R.id.tv_dialog_list_item_title);
            Button okButton = (Button) contentView.findViewById(R.id.btn_dialog_list_item_ok);
            Button cancelButton = (Button) contentView.findViewById(R.id.btn_dialog_list_item_cancel);
            ListView listView = (ListView) contentView.findViewById(R.id.lv_dialog_list_item_lists);


            final ListAdapter<M> mAdapter = new ListAdapter<>(activity, mLists);

            listView.setAdapter(mAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With a listener, all flags are cleared, the tapped item is selected and
                    // [position] is reported. The dialog then closes even without a listener, in
                    // which case no flag changes.
                    if (isSingleSelect) {
                        if (listener != null) {
                            List<Integer> positions = new ArrayList<>();
                            for (M item : mLists) {
                                item.setSelected(false);
                            }
                            mLists.get(position).setSelected(true);
                            positions.add(position);
                            listener.onItemSelect(positions);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        // Multi-select mode only toggles the flag and redraws; nothing is reported
                        // until OK is pressed.
                        mLists.get(position).setSelected(!mLists.get(position).isSelected());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

            if (title != null) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (positiveButtonText != null) {
                okButton.setText(positiveButtonText);
            } else {
                okButton.setVisibility(View.GONE);
            }
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports every selected index in list order, so flags [true, false, true]
                    // give [0, 2]. With none selected it shows a toast and stays open, and without
                    // a listener it just closes. In single mode it reports whatever flags were
                    // already set.
                    if (listener != null) {
                        List<Integer> positions = new ArrayList<>();
                        for (int i = 0; i < mLists.size(); i++) {
                            if (mLists.get(i).isSelected()) {
                                positions.add(i);
                            }
                        }
                        if (positions.size() == 0) {
                            Toast.makeText(activity, "还没有选择", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        listener.onItemSelect(positions);
                    }

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            });
            // Hidden if no text was given or if the flag is off; setPositiveButton with text plus
            // setIsShowOKButton(false) still hides it.
            if (!isShowOkButton) {
                okButton.setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                cancelButton.setText(negativeButtonText);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            if (!isShowCancelButton) {
                cancelButton.setVisibility(View.GONE);
            }
            // With both buttons hidden, which is the default when no texts are set, the whole
            // bottom bar is removed.
            if (View.GONE == cancelButton.getVisibility() && View.GONE == okButton.getVisibility()) {
                contentView.findViewById(R.id.ll_dialog_list_item_bottom).setVisibility(View.GONE);
            }
            // Back and outside taps close the dialog without calling the listener.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Setting the view after show() replaces the content that AlertDialog installs when it
            // is first shown, so the custom layout is what appears.
            dialog.getWindow().setContentView(contentView);

            return dialog;
        }
    }

    /**
     * Renders each item's name and highlights the selected ones. It holds the caller's list
     * itself, so notifyDataSetChanged after a flag change is enough to redraw.
     */
    private static class ListAdapter<M extends ListItemBaseModel> extends BaseAdapter {
        class ViewHolder {
            TextView tvName;

            public ViewHolder(View view) {
                // The row layout's root must be a TextView, since the whole inflated view is cast
                // to one.
                tvName = (TextView) view;
            }
        }

        private Context context;
        private List<M> mLists;

        public ListAdapter(Context context, List<M> mLists) {
            this.context = context;
            this.mLists = mLists;
        }

        @Override
        public int getCount() {
            return mLists.size();
        }

        @Override
        public Object getItem(int position) {
            return mLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handlers identify items by position, not by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(mLists.get(position).getName());
            if (mLists.get(position).isSelected()) {
                viewHolder.tvName.setBackgroundResource(R.drawable.shape_gray_gray_stroke);
            } else {
                // Clearing the background matters because rows are recycled; a reused view from a
                // selected row would otherwise keep its highlight.
                viewHolder.tvName.setBackgroundResource(0);
            }
            return convertView;
        }
    }

    public static interface OnItemSelectListener {
        void onItemSelect(List<Integer> positions);
    }

    /**
     * Subclasses supply the displayed name and inherit the selection flag, which starts false.
     */
    public static abstract class ListItemBaseModel extends BaseModel {

        public abstract String getName();

        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

    }
}
