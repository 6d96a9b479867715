/*
 * A long press on the TextView highlights it and opens a CopyDialog. Clicking the dialog's view
 * copies the text to the clipboard as an HTML clip and cancels the dialog. The cancel listener
 * then restores the original background. ifCopyState stops repeated long presses from stacking
 * dialogs. Both colors can be set before the first long press.
 */
package com.bq.intouchandroid.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.widget.dialog.CopyDialog;

public class CopyShowerUtil{


	private TextView textView;
	private int originalColor=Color.WHITE;
	private int highLightColor=Color.LTGRAY;

	/**
	 * Set to true when the dialog is shown and reset only by leaveCopyState.
	 */
	private boolean ifCopyState=false;

	private Context mContext;
	public CopyShowerUtil(Context mContext, TextView textView){

		this.mContext=mContext;
		this.textView=textView;

		textView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				gotoCopyState();

				// Returning false leaves the long click unconsumed.
				return false;
			}
		});
	}

	//退出复制状态时，tv背景色
	public void setOriginalColor(int color){
		originalColor=color;
	}
	//进入复制状态时，tv 高亮背 景色
	public void setHighLightColor(int color){
		highLightColor=color;
	}

	private void gotoCopyState(){
		if( !ifCopyState ){
			//高亮
			textView.setBackgroundColor(highLightColor);
			//显示复制区
			View copyView=LayoutInflater.from(mContext)
					.inflate(R.layout.tv_corner_copy, null);
			final CopyDialog copyDialog=new CopyDialog(mContext,copyView,textView);
			copyView.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					//复制
					ClipboardManager cm=(ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);

					// 将文本内容放到系统剪贴板里。
					cm.setPrimaryClip((ClipData.newHtmlText
							(null, textView.getText().toString(), null)));

					//退出复制状态
					copyDialog.dismiss();
					// cancel fires the OnCancelListener below, which restores the background;
					// dismiss alone would not.
					copyDialog.cancel();
				}
			});
			// Leaving copy state depends only on cancel, so every cancel path restores the color.
			copyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					leaveCopyState();
				}
			});

			copyDialog.show();

			ifCopyState=true;
		}
	}
	private void leaveCopyState(){
		// The guard makes a repeated cancel a no-op.
		if(ifCopyState){
			//退出
			textView.setBackgroundColor(originalColor);

			ifCopyState=false;
		}
	}

}
