/**
 * Stand-in for the unserved library Android-PickerView (com.bigkoo.pickerview): a three-column options
 * picker (e.g. province / city / district) shown as a dialog of three NumberPicker wheels with
 * "取消" / "确定". Linked columns follow the column to their left. Only the members the app calls; no
 * titles, styles or animations.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context mContext;
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;
    private boolean mLinkage;
    private boolean[] mCyclic = {false, false, false};
    private int[] mSelected = {0, 0, 0};
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    /**
     * With linkage, column 2 lists options2Items.get(column 1) and column 3 lists
     * options3Items.get(column 1).get(column 2); without it, columns 2 and 3 always use index 0.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items, boolean linkage) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mLinkage = linkage;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected = new int[]{option1, option2, option3};
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    /**
     * Opens the wheels at the last confirmed (or preset) choice; "确定" reports the three positions.
     */
    public void show() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] wheels = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(mContext);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(wheels[0], mOptions1, mSelected[0], mCyclic[0]);
        fill(wheels[1], column2(wheels[0].getValue()), mSelected[1], mCyclic[1]);
        fill(wheels[2], column3(wheels[0].getValue(), wheels[1].getValue()), mSelected[2], mCyclic[2]);
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheels[1], column2(newVal), 0, mCyclic[1]);
                fill(wheels[2], column3(newVal, 0), 0, mCyclic[2]);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheels[2], column3(wheels[0].getValue(), newVal), 0, mCyclic[2]);
            }
        });
        new AlertDialog.Builder(mContext)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelected = new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
                        if (mListener != null) {
                            mListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2]);
                        }
                    }
                })
                .show();
    }

    /**
     * A null options2Items, or a null options3Items in column3, makes show() throw a
     * NullPointerException in this stub, whereas the library hides that wheel and shows fewer
     * columns.
     */
    private List<?> column2(int option1) {
        return mOptions2.get(mLinkage ? option1 : 0);
    }

    private List<?> column3(int option1, int option2) {
        return mOptions3.get(mLinkage ? option1 : 0).get(mLinkage ? option2 : 0);
    }

    /**
     * An empty list shows one blank entry, since a wheel needs at least one.
     */
    private static void fill(NumberPicker wheel, List<?> items, int selected, boolean cyclic) {
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(selected, texts.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
