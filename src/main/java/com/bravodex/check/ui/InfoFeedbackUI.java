/*
 * Shows a feedback text box with a character count, keeps an unsent draft in preferences under
 * feedback_index and posts the text to the feedback service. initMember restores the draft, and
 * onSaveInstanceState, onBackPressed and a session-error reply save it again. Once the loader
 * starts, doInBackgroundLoader posts the encoded content and onFinishedLoader reports the result,
 * clearing the draft and closing the screen on success.
 */
package com.bravodex.check.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.InfoFeedback1Bean;
import com.bravodex.check.http.bean.InfoFeedback2Bean;
import com.bravodex.check.http.bean.ResultMsgBean;
import com.tools.app.AbsLoaderUI;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;

import unnamed.FeedbackSubmitListener;
import unnamed.FeedbackTextWatcher;
import unnamed.FeedbackBackListener;
import unnamed.SessionErrorHandler;
import unnamed.TitleBarFragment;
import unnamed.CharsetUtils;
import unnamed.Preferences;
import unnamed.PreferencesHolder;
import unnamed.ServiceUrls;
import unnamed.StateFlags;
import unnamed.Logger;
import unnamed.Prompt;
import unnamed.NetConfig;
import unnamed.RequestCodes;

/**
 * 信息反馈
 */
public class InfoFeedbackUI extends AbsLoaderUI {

	public static final String TAG = InfoFeedbackUI.class.getSimpleName();
	
	public EditText contentEdit;
	// 字数显示
	public TextView numCountView;
	// 已输入字数
	public int inputLength = 0;
	// 提交按钮
	Button commitButton;
	TitleBarFragment titleBar = null;
	public int defaultRequestCode = RequestCodes.REQUEST_CODE_8;
	public int pendingRequest;
	public Prompt promptView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.ui_info_feedback);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		// These views must exist in ui_info_feedback, because initControlEvent attaches listeners
		// to them without null checks.
		this.titleBar = new TitleBarFragment();
		this.contentEdit = (EditText) findViewById(R.id.edit_feedback_content);
		this.numCountView = (TextView) findViewById(R.id.tv_feedback_num);
		this.commitButton = (Button) findViewById(R.id.btn_feedback_commit);
	}

	@Override
	protected void initControlEvent() {
		this.commitButton.setOnClickListener(new FeedbackSubmitListener(this));
		this.contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	@Override
	protected void initMember() {
		super.addFgm(R.id.titleBar, this.titleBar);
		this.promptView = new Prompt(ui);
		this.promptView.resetBackground();
		final Preferences pref = PreferencesHolder.getInstance();
		final String feedbackText = pref.getString(
				"feedback_index", null);
		// A saved draft is restored with the cursor placed after its last character.
		if (feedbackText != null && this.contentEdit != null) {
			this.contentEdit.setText(feedbackText);
			this.contentEdit.setSelection(this.contentEdit.getText().toString()
					.length());
		}

		StateFlags stateFlags = new StateFlags();
		stateFlags.markDirty();
		stateFlags.setEnabled(true);
		super.setLoaderConfig(stateFlags);
	}

	/**
	 * Static helpers that forward to startLoader, isEmptyString and the ui field, for callers that
	 * hold only the screen.
	 */
	public static void startLoaderWithId(InfoFeedbackUI ui, int loaderId) {
		ui.startLoader(loaderId);
	}

	public static boolean isEmptyText(String text) {
		return isEmptyString(text);
	}

	public static FragmentActivity getUiActivity(InfoFeedbackUI feedbackUI) {
		return feedbackUI.ui;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.info(TAG, "onSaveInstanceState");
		// 需要保存的数据在这里实现
		saveFeedbackDraft();
		super.onSaveInstanceState(outState);
	}

	// 存储
	private void saveFeedbackDraft() {
		// Empty text is stored as an empty string and any other text in full, so either way the
		// previous draft is replaced.
		if (this.contentEdit != null
				&& isEmptyString(this.contentEdit.getText().toString())) {
			PreferencesHolder.getInstance().putString(
					"feedback_index", "");
		} else {
			PreferencesHolder.getInstance().putString(
					"feedback_index",
					this.contentEdit.getText().toString());
		}
	}

	@Override
	public void onAttachedToWindow() {
		this.titleBar.setTitle("信息反馈");
		super.setViewVisibility(this.titleBar.getLeftButton(), true);
		this.titleBar.getLeftButton().setBackgroundResource(
				R.drawable.tools_btn_back_selector);
		this.titleBar.getLeftButton().setOnClickListener(new FeedbackBackListener(this));
		super.onAttachedToWindow();
	}

	@Override
	public void onBackPressed() {
		// Back saves the draft before leaving the screen.
		saveFeedbackDraft();
		super.onBackPressed();
	}

	@Override
	protected void onStartLoader() {

		
	}

	@Override
	protected byte[] doInBackgroundLoader() {
		// Content is taken from the box when the load runs; a box that was never bound leaves the
		// bean's content unset.
		InfoFeedback1Bean bean1 = new InfoFeedback1Bean();
		if (this.contentEdit != null
				&& this.contentEdit.getText().toString() != null) {
			bean1.setContent(this.contentEdit.getText().toString());
		}
		
		HttpTool httpTool = super.getTaskLoader().getHttpTool();
		httpTool.setSessionId(NetConfig.getSessionCookie());
	
		String path = BeanTool.toURLEncoder(bean1, NetConfig.getInputEncoding());
		String url = ServiceUrls.getFeedbackUrl() + path;

		Logger.info(TAG, "url==============" + url);
		Logger.info(TAG, "url==HTTPURL.getFeedBack()=="
				+ ServiceUrls.getFeedbackUrl());
		Logger.info(TAG, "url=====path=========" + path);

		// The url built above is only logged; the request posts the encoded fields as its body, in
		// the charset of the HTTP tool's headers.
		return httpTool.post(ServiceUrls.getFeedbackUrl(),
				CharsetUtils.encode(path, httpTool.getConfig().getHeaders().getCharset()));
	}

	@Override
	protected void onFinishedLoader(Loader loader, byte[] data) {
		
		super.destroyLoader();
		Logger.info(TAG, "bytes-->" + data);

		String result = CharsetUtils.decodeBytes(data, NetConfig.getInputEncoding(),
				NetConfig.getOutputEncoding());

		Logger.info(TAG, "result-->" + result);
		// Parsed straight into InfoFeedback2Bean; text that cannot be parsed gives null and shows
		// 提交失败.
		InfoFeedback2Bean model = (InfoFeedback2Bean) GJson.fromJson(
				result, InfoFeedback2Bean.class);
		if (model == null) {
			Logger.error(TAG, "json bean null error.");
			this.promptView.setIcon(R.drawable.tools_prompt_error);
			this.promptView.setMessage("提交失败");
			this.promptView.show();
		} else {
			String flag = model.getResult();
			String info = model.getResultInfo();
			if ("success".equalsIgnoreCase(flag)) {
				this.promptView.setIcon(R.drawable.tools_prompt_successed);
				this.promptView.setMessage("提交成功");
				this.promptView.show();
				// On success the box and the saved draft are both emptied before finish, so the
				// next visit opens blank.
				if (this.contentEdit != null) {
					this.contentEdit.setText("");
				}
				// 清空已保存的草稿
				Preferences preferences = PreferencesHolder
						.getInstance();
				preferences.putString("feedback_index",
						"");
				finish();
			} else if (flag.equalsIgnoreCase(ResultMsgBean.VALUE_FAILURE)) {
				// Failure and error replies show fixed texts; the server's info is not displayed
				// in these branches.
				Prompt.create(ui).showWithIcon(
						R.drawable.tools_prompt_warning, "返回失败");
			} else if (flag.equalsIgnoreCase(ResultMsgBean.VALUE_ERROR)
					&& !info.equalsIgnoreCase("请先登录")) {
				Prompt.create(ui).showWithIcon(
						R.drawable.tools_prompt_warning, "返回错误");
			} else {
				// Session errors and unknown flags save the draft first, so the text is still in
				// preferences whatever SessionErrorHandler does next.
				saveFeedbackDraft();
				super.setWaitText(info);
				SessionErrorHandler.handleSessionError(ui, flag,
						info);
			}
		}
	}
	@Override
	protected void onDestroy() {
		Logger.info(TAG, "onDestroy");
		// The loader is destroyed before the activity's own teardown runs.
		super.destroyLoader();
		super.onDestroy();
	}
}
