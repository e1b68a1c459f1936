package com.fenvolin.xiansubway.helper;

import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;

/**
 * Taps in the pay-channel settings list: a channel row (open or close its deduction) and the
 * default-channel row (choose the default).
 */
public interface PayChannelActionListener {
    void onCloseOrOpenClick(ChannelInfoBody channel);

    void onSetDefaultClick();
}
