/*
 * Shows a bottom sheet that lists the user's payment channels so one can be picked as the default.
 * initView reads the channels held by UserSession and adds one row per open channel, showing an
 * icon chosen by the channel's code and the channel's name. Tapping a row passes that channel's
 * code to the callback and then closes the sheet. The close icon dismisses without calling the
 * callback.
 */
package bridato.metro.xian.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import app.util2.UserSession;

import bridato.metro.xian.data.ContractChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultPayMethodDialog extends BaseBottomSheetDialog {
    private final Function1<String, Unit> callBack;

    public final Function1<String, Unit> getCallBack() {
        return this.callBack;
    }

    public DefaultPayMethodDialog() {
        // With no callback the sheet still lists channels and dismisses on a tap, but this no-op
        // function drops the chosen code.
        this(code -> Unit.INSTANCE);
    }

    public DefaultPayMethodDialog(Function1<? super String, Unit> callBack) {
        super();
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.callBack = (Function1<String, Unit>) callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public int providerLayout() {
        return R.layout.dialog_defalut_pay_method;
    }

    @Override
    public void initView() {
        super.initView();
        this.getMDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DefaultPayMethodDialog.this.dismiss();
            }
        });
        Iterable channels = UserSession.INSTANCE.getContractChannels();
        // A null channel list leaves the container empty, as does a list with no open channel, so
        // the sheet then shows only its fixed layout.
        if (channels != null) {
            LinearLayout container = (LinearLayout) this.getMDialogView().findViewById(R.id.ll_container);
            for (ContractChannel channel : (Iterable<ContractChannel>) channels) {
                // Only open channels are offered as a choice
                if (!channel.isOpen()) {
                    continue;
                }
                // Inflating against the container with attachToRoot false lets the row take the
                // container's layout params. The row is attached explicitly by addView at the end
                // of the loop, after its listener is set.
                View itemView = this.getLayoutInflater().inflate(R.layout.item_choose_default_pay_channel, container, false);
                ImageView channelIcon = (ImageView) itemView.findViewById(R.id.iv_pay_channel);
                String channelCode = channel.getChannelCode();
                int iconRes;
                // Known codes map to their own drawable, for example "5500" selects svg_cmb_logo,
                // while any other code such as "9999" falls back to the launcher icon.
                switch (channelCode) {
                    case "1000":
                        iconRes = R.drawable.svg_pay_wx;
                        break;
                    case "2000":
                        iconRes = R.drawable.svg_pay_ali;
                        break;
                    case "5500":
                        iconRes = R.drawable.svg_cmb_logo;
                        break;
                    case "5602":
                        iconRes = R.drawable.svg_pay_digit_rmb;
                        break;
                    default:
                        iconRes = R.drawable.ic_launcher;
                        break;
                }
                channelIcon.setImageResource(iconRes);
                View channelNameView = itemView.findViewById(R.id.tv_pay_channel);
                Intrinsics.checkNotNullExpressionValue(channelNameView, "itemView.findViewById<Te\u2026iew>(R.id.tv_pay_channel)");
                ((TextView) channelNameView).setText((CharSequence) channel.getChannelName());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The callback runs before dismiss, and the code is read from the channel
                        // captured for this row, so each row reports its own code.
                        DefaultPayMethodDialog.this.getCallBack().invoke(channel.getChannelCode());
                        DefaultPayMethodDialog.this.dismiss();
                    }
                });
                container.addView(itemView);
            }
        }
    }
}
