package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.InfoFeedbackUI;
import com.tools.net.NetworkState;

/**
 * 
 * 类描述: 意见反馈提交监听类
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
	final InfoFeedbackUI ui;

	public FeedbackSubmitListener(InfoFeedbackUI infoFeedbackUI) {
		ui = infoFeedbackUI;
	}

	@Override
	public final void onClick(View view) {
		// Reset to the warning icon on every click because the offline branch switches it to the
		// error icon.
		ui.prompt.setIcon(R.drawable.tools_prompt_warning);

    	// 检查参数是否正确
		if(InfoFeedbackUI.isBlank(ui.feedbackEdit.getText().toString())){
			ui.prompt.setMessage("请输入反馈信息");
			ui.prompt.show2();
			return;
		}else if(ui.inputLength > 500){
			ui.prompt.setMessage("输入范围不能大于500");
			ui.prompt.show2();
			return;
		}

        NetworkState netState = new NetworkState(InfoFeedbackUI.getActivity(ui));
        // 网络连接不可用
        if (!netState.isAvailable()) {
        	ui.prompt.setIcon(R.drawable.tools_prompt_error);
			ui.prompt.setMessage("无网络连接");
			ui.prompt.show2();
            return;
        }

        // Sends feedbackContent, not the edit text checked above.
        InfoFeedbackUI.submitFeedback(ui, ui.feedbackContent);
		
	}
}
