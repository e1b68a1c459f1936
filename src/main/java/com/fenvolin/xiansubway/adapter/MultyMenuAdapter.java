/*
 * Displays text items with a check icon and keeps a parallel list of checked flags, one per item.
 * In multi-select mode each tap toggles its own row. In single-select mode a tap on another row
 * first clears the previous row, and getCheckedList returns at most the first checked index. Text
 * size and color are applied only when views are created, so their setters take effect only for
 * views created after the call.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import java.util.ArrayList;
import java.util.List;

public class MultyMenuAdapter extends RecyclerView.Adapter<MultyMenuAdapter.MenuViewHolder>{

    private Context mContext;
    private List<String> mData;
    /**
     * Parallel to mData, with the same size and order; both are filled only in the constructor.
     */
    private List<Boolean> mCheckList;
    //是否多选
    private boolean enableMultySelect;
    private float itemTextSize;
    private int itemTextColor;
    /**
     * Index of the last tapped row; it starts at 0, so the first single-select tap on another row
     * clears row 0, which stays unchecked unless it was tapped.
     */
    private int lastChecked;

    public MultyMenuAdapter(@NonNull Context context, List<String> data){
        this.mContext=context;
        this.enableMultySelect=true;
        this.mData=new ArrayList<>();
        this.mCheckList=new ArrayList<>();
        if (data!=null){
            this.mData.addAll(data);
            for (String name:data) {
                mCheckList.add(false);
            }
        }
        itemTextColor= Color.parseColor("#333333");
        itemTextSize= 15f;
    }

    public void enableMultySelect(boolean enable){
        this.enableMultySelect=enable;
    }

    public void setItemTextSize(float textSize){
        this.itemTextSize=textSize;
    }

    public void setItemTextColor(int textColor){
        this.itemTextColor=textColor;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.multy_menu_item,viewGroup,false);
        TextView title=(TextView) itemView.findViewById(R.id.tv_name);
        // Size is applied in dip units at creation, so later calls to setItemTextSize or
        // setItemTextColor miss holders that already exist.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, itemTextSize);
        title.setTextColor(itemTextColor);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag set in onBindViewHolder. Example in
                // single-select mode: with row 2 checked, tapping row 5 clears row 2, toggles row
                // 5 on and sets lastChecked to 5; tapping row 5 again toggles it off.
                int positon=(int)v.getTag();
                if (!enableMultySelect&&lastChecked!=positon){
                    setChecked(lastChecked,false);
                    notifyItemChanged(lastChecked);
                }
                setChecked(positon,!isChecked(positon));
                notifyItemChanged(positon);
                lastChecked=positon;
            }
        });

        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int i) {
        String itemText=mData.get(i);
        boolean checked=mCheckList.get(i);

        holder.title.setText(itemText);
        holder.checkIcon.setVisibility(checked?View.VISIBLE:View.INVISIBLE);
        // Tag stores the bound index for the shared click listener created in onCreateViewHolder.
        holder.itemView.setTag(i);
    }

    /**
     * Out-of-range positions are ignored instead of throwing.
     */
    private void setChecked(int postion,boolean checked){
        if (postion>=0&&postion<mCheckList.size()){
            mCheckList.set(postion,checked);
        }
    }

    /**
     * Out-of-range positions read as unchecked.
     */
    private boolean isChecked(int postion){
        if (postion>=0&&postion<mCheckList.size()){
            return mCheckList.get(postion);
        }else{
            return false;
        }
    }

    /**
     * Checked indices come back in ascending order. In single-select mode the loop stops at the
     * first checked index, so at most one is returned; if nothing is checked the list is empty.
     */
    public List<Integer> getCheckedList(){
        List<Integer> checkList=new ArrayList<>();
        if (!mCheckList.isEmpty()){
            for (int i=0;i<mCheckList.size();i++){
                if (mCheckList.get(i)){
                    checkList.add(i);
                }
                if (!enableMultySelect&&!checkList.isEmpty()){
                    break;
                }
            }
        }
        return checkList;
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        ImageView checkIcon;
        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            title=(TextView) itemView.findViewById(R.id.tv_name);
            checkIcon=(ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
