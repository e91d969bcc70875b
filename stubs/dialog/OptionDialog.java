// Stand-in for the option sheet the settings and main screens use (FlycoDialog's ActionSheetDialog under the names
// SettingsFragment calls): a dialog at the bottom of the screen listing the options, with an optional title and a
// cancel button; a tap on an option goes to the item click listener. Built in code.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class OptionDialog extends Dialog {
    private final LinearLayout panel;
    private final TextView titleView;
    private final ListView listView;
    private final TextView cancelView;
    private int itemBackgroundColor = Color.TRANSPARENT;
    private float itemTextSize;

    /**
     * animateView is ignored here; in FlycoDialog the sheet animates with it.
     */
    public OptionDialog(Context context, String[] items, View animateView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);

        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setGravity(Gravity.CENTER);
                item.setBackgroundColor(itemBackgroundColor);
                if (itemTextSize > 0) item.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                return item;
            }
        });

        cancelView = new TextView(context);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setVisibility(View.GONE);
        cancelView.setOnClickListener(v -> cancel());

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.addView(titleView);
        panel.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(panel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public OptionDialog setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OptionDialog setBackgroundColor(int color) {
        panel.setBackgroundColor(color);
        return this;
    }

    public OptionDialog setItemBackgroundColor(int color) {
        itemBackgroundColor = color;
        listView.invalidateViews();
        return this;
    }

    public OptionDialog setButtonColor(int color) {
        cancelView.setTextColor(color);
        return this;
    }

    public OptionDialog setDividerColor(int color) {
        listView.setDivider(new ColorDrawable(color));
        listView.setDividerHeight(Math.max(1, dp(0.5f)));
        return this;
    }

    public OptionDialog setTitleTextSize(float sizeSp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public OptionDialog setMessageTextSize(float sizeSp) {
        itemTextSize = sizeSp;
        listView.invalidateViews();
        return this;
    }

    public OptionDialog setNegativeButton(String text) {
        cancelView.setText(text);
        cancelView.setVisibility(View.VISIBLE);
        return this;
    }

    public OptionDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
        return this;
    }
}
