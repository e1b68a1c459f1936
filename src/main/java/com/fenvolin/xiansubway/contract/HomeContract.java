/*
 * The presenter fills the tab through HomeView with one setter per block: function buttons,
 * banners, notices, news with a title and market cards. It also passes the activity time window.
 * cancelSwipeRefresh stops the pull-to-refresh spinner.
 */
package com.fenvolin.xiansubway.contract;

import com.fenvolin.xiansubway.model.ActivityPeriodOfTime;
import com.fenvolin.xiansubway.model.ProgramDto;

import java.util.List;

/**
 * The old home tab: its blocks of programs.
 */
public interface HomeContract {
    interface HomeView {
        void showData();

        void cancelSwipeRefresh();

        void setFunBtnsData(List<ProgramDto> data);

        void setTopBannerData(List<ProgramDto> data);

        void setNoticeNewsData(List<ProgramDto> data);

        void setBannerData(List<ProgramDto> data);

        void setMetroNewsData(String title, List<ProgramDto> data);

        void updateActivityPeriodOfTime(ActivityPeriodOfTime activityPeriodOfTime);

        void setMarketCardData(List<ProgramDto> cards);

        void showLoading();

        void dismissLoading();
    }
}
