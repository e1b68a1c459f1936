/*
 * The open/close callback carries the tapped ChannelInfoBody, while the set-default callback
 * carries nothing.
 */
package com.fenvolin.xiansubway.helper;

import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;

/**
 * Taps on the pay-channel settings list: open or close a channel's password-free payment, or set
 * the default order of the channels.
 */
public interface PayChannelActionListener {
    void onCloseOrOpenClick(ChannelInfoBody channel);

    void onSetDefaultClick();
}
