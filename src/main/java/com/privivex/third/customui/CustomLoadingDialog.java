/*
 * Modal loading dialog whose layout, style and message text view are found through ResTool
 * resource lookups.
 */
package com.privivex.third.customui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.privivex.third.util.ResTool;

public class CustomLoadingDialog extends AlertDialog {
	private Context context;
	private String text = "";
	private TextView textView;
	public CustomLoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Keeps the default empty text when content is null or empty; the text is shown only once
	 * onCreate builds the view.
	 */
	public CustomLoadingDialog(Context context, String content) {
		super(context, ResTool.getStyleId("loadingDialog"));
		this.context = context;
		if(content!=null && content.length()!=0){
			text = content;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		long start = System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		// Back presses and outside taps cannot cancel the dialog; only code can close it.
		setCancelable(false);
		System.out.println("super->"+(System.currentTimeMillis()-start));

		long start2 = System.currentTimeMillis();
		setContentView(ResTool.getLayoutId("loading_dialog"));
		textView = (TextView) findViewById(ResTool.getIdId("content_text"));
		textView.setText(text);
		System.out.println("settext->"+(System.currentTimeMillis()-start2));

	}

	/**
	 * Has no effect before onCreate, because textView is still null, and it never updates the
	 * stored text; null or empty content is ignored.
	 */
	public void setDialogContent(String content){
		if (content != null && content.length() != 0) {
			if(textView!=null){
				textView.setText(content);
			}
		}
	}
}
