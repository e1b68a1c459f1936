/*
 * Bottom sheet with a cancel view and three city views. initView registers this dialog as the
 * click listener on all four views, so onClick dispatches by view id. A city view passes its fixed
 * city name to the SelectCityItem callback. Every click, cancel included, then dismisses the
 * sheet. The no-argument constructor installs a callback that does nothing.
 */
package bridato.metro.xian.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvolin.xiansubway.R;

/**
 * 选择城市的底部弹窗
 */
public final class SelectCityDialog extends BaseBottomSheetDialog implements View.OnClickListener{
    private final SelectCityItem selectCityItem;
    public SelectCityDialog() {
        this(cityName -> { });
    }

    public SelectCityDialog(SelectCityItem selectCityItem){
        super();
        this.selectCityItem = selectCityItem;
    }

    public final SelectCityItem getSelectCityItem() {
        return selectCityItem;
    }

    public interface SelectCityItem {
        public void onClickItem(String cityName);
    }

    @Override
    public int providerLayout() {
        return R.layout.dialog_select_city;
    }

    @Override
    public void initView() {
        super.initView();

        ((AppCompatTextView)getMDialogView().findViewById(R.id.tv_cancel)).setOnClickListener(this);
        ((AppCompatTextView)getMDialogView().findViewById(R.id.tv_city_cd)).setOnClickListener(this);
        ((AppCompatTextView)getMDialogView().findViewById(R.id.tv_city_zz)).setOnClickListener(this);
        ((AppCompatTextView)getMDialogView().findViewById(R.id.tv_city_gz)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id is held in a nullable Integer so that a null view matches no branch. A null view,
        // like cancel or any other id, just falls through to the dismiss.
        Integer id=null;
        if (v != null) {
            id = v.getId();
        }
        if (id != null && id==R.id.tv_city_cd) {
            getSelectCityItem().onClickItem("ChengDu");
         } else if (id != null && id==R.id.tv_city_zz) {
            getSelectCityItem().onClickItem("ZhengZhou");

        } else if (id != null && id==R.id.tv_city_gz) {
            getSelectCityItem().onClickItem("GuangZhou");

        }
        // Runs after every branch, so any tap closes the sheet, even when no city was chosen.
        this.dismiss();
    }
}
