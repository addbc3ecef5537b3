/*
 * Shows a dialog in the device-default, action-bar-free dialog theme whose content is one layout
 * inflated in the constructor, holding a title, an optional icon, a custom panel and a row of up
 * to three buttons between two spacers. Callers set labels and a single ButtonListener through
 * setButton; each call stores the label and then rebuilds the whole row, hiding buttons whose
 * label is empty and reweighting the spacers. Clicks on any button come back through onClick,
 * which hands them to the listener method for that button.
 */
package de.peldelia.postmobil_.gui.scanner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.peldelia.postmobil.R;

public class TransparentDialog extends Dialog implements View.OnClickListener {

	/**
	 * One listener serves all three buttons; setButton keeps only the most recent one, so the last
	 * listener passed receives every click.
	 */
	public static interface ButtonListener {
		public void onPositiveClick();
		public void onNegativeClick();
		public void onNeutralClick();
	}

	/**
	 * Labels live here so updateButtons can reapply them each time; a null or empty label hides
	 * its button.
	 */
	private CharSequence titleText;
	private CharSequence positiveText;
	private CharSequence negativeText;
	private CharSequence neutralText;
	private TextView titleView;
	private ImageView iconView;
	/**
	 * The button fields stay null until the first setButton call, since only updateButtons looks
	 * them up; getButton returns null before then.
	 */
	private Button positiveButton;
	private Button negativeButton;
	private Button neutralButton;
	private View contentView;
	private ButtonListener listener;

	public TransparentDialog(final Context context) {
		super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		this.initViews(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
	    super.onCreate(savedInstanceState);
	}

	private void initViews(Context context) {
	    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    this.contentView = inflater.inflate(R.layout.transparent_dialog, null);
	    this.titleView = (TextView) this.contentView.findViewById(R.id.transparent_dialog_Title);
	    this.iconView = (ImageView) this.contentView.findViewById(R.id.transparent_dialog_Icon);
	    this.setContentView(this.contentView);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A layout without the icon view leaves iconView null; with no drawable the icon is
		// removed from layout so it takes no space.
		if(this.iconView != null) {
			if(this.iconView.getDrawable() == null) {
				this.iconView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A non-null view is added to the custom frame, filling it, and each further call adds another
	 * child on top; null hides the whole custom panel instead.
	 */
	public void setCustomView(View contentView) {
		if(contentView != null) {
			FrameLayout v = (FrameLayout) this.contentView.findViewById(R.id.transparent_dialog_custom);
			v.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			View v = this.contentView.findViewById(R.id.transparent_dialog_customPanel);
			v.setVisibility(View.GONE);
		}		
	}

	public void setButton(int which, CharSequence strAction, ButtonListener listener) {
		// The listener is replaced before the which value is checked, so a call that throws for an
		// unknown which still changes it.
		this.listener = listener;
		switch(which) {
		case android.content.DialogInterface.BUTTON_POSITIVE:
			this.positiveText = strAction;
			// Skipped on the first call, when the button fields are still null; updateButtons
			// below sets the text in either case.
			if(this.positiveButton != null) {
				this.positiveButton.setText(this.positiveText);
			}
			break;
		case android.content.DialogInterface.BUTTON_NEGATIVE:
			this.negativeText = strAction;
			if(this.negativeButton != null) {
				this.negativeButton.setText(this.negativeText);
			}
			break;
		case android.content.DialogInterface.BUTTON_NEUTRAL:
			this.neutralText = strAction;
			if(this.neutralButton != null) {
				this.neutralButton.setText(this.neutralText);
			}
			break;
		default:
			throw new IllegalArgumentException("Button does not exist");
		}
		// Rebuilding all three buttons after every call keeps visibility and spacing in step with
		// the full set of labels, not just the one changed.
		this.updateButtons();
	}

	public Button getButton(int which) {
		switch(which) {
		case android.content.DialogInterface.BUTTON_POSITIVE:
		    return this.positiveButton;
		case android.content.DialogInterface.BUTTON_NEGATIVE:
		    return this.negativeButton;
		case android.content.DialogInterface.BUTTON_NEUTRAL:
		    return this.neutralButton;
		}
		return null;
	}

	@Override
	public void setTitle(CharSequence title) {
		this.titleText = title;
		if(this.titleView != null) {
			this.titleView.setText(this.titleText);
		}
	}

	/**
	 * Each visible button adds its own bit (positive 1, negative 2, neutral 4), so the total
	 * identifies which buttons show; returns whether any is visible.
	 */
	private boolean updateButtons() {
		int countVisibleButtons = 0;
		this.positiveButton = (Button) this.contentView.findViewById(R.id.transparent_dialog_button1);
		this.positiveButton.setOnClickListener(this);
		if(TextUtils.isEmpty(this.positiveText)) {
			this.positiveButton.setVisibility(View.GONE);
		} else {
			this.positiveButton.setText(this.positiveText);
			this.positiveButton.setVisibility(View.VISIBLE);
			countVisibleButtons++;
		}

		this.negativeButton = (Button) this.contentView.findViewById(R.id.transparent_dialog_button2);
		this.negativeButton.setOnClickListener(this);
		if(TextUtils.isEmpty(this.negativeText)) {
			this.negativeButton.setVisibility(View.GONE);
		} else {
			this.negativeButton.setText(this.negativeText);
			this.negativeButton.setVisibility(View.VISIBLE);
			countVisibleButtons += 0x02;
		}

		this.neutralButton = (Button) this.contentView.findViewById(R.id.transparent_dialog_button3);
		this.neutralButton.setOnClickListener(this);
		if(TextUtils.isEmpty(this.neutralText)) {
			this.neutralButton.setVisibility(View.GONE);
		} else {
			this.neutralButton.setText(this.neutralText);
			this.neutralButton.setVisibility(View.VISIBLE);
			countVisibleButtons += 0x04;
		}
		
		// Only a lone button (total 1, 2 or 4) gets equal spacers; two or more, e.g. positive plus
		// neutral giving 5, or none at 0, get zero-weight spacers.
		if(countVisibleButtons == 0x01) {
			this.setSpacersEqual();
		} else if(countVisibleButtons == 0x02) {
			this.setSpacersEqual();
		} else if(countVisibleButtons == 0x04) {
			this.setSpacersEqual();
		} else {
			this.setSpacersZero();
		}

		return (countVisibleButtons != 0);
	}

	/**
	 * Weight 0.5 on both spacers divides the row's spare width equally between the left and right
	 * side.
	 */
	private void setSpacersEqual() {
		View leftSpacer = this.contentView.findViewById(R.id.transparent_dialog_leftSpacer);
		if(leftSpacer != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftSpacer.getLayoutParams();
			params.weight = 0.5F;
			leftSpacer.setVisibility(View.VISIBLE);
			leftSpacer.setLayoutParams(params);
		}
		View rightSpacer = this.contentView.findViewById(R.id.transparent_dialog_rightSpacer);
		if(rightSpacer != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightSpacer.getLayoutParams();
			params.weight = 0.5F;
			rightSpacer.setVisibility(View.VISIBLE);
			rightSpacer.setLayoutParams(params);
		}
	}
	
	/**
	 * Zero weight leaves the spacers visible but gives them no share of the spare row width.
	 */
	private void setSpacersZero() {
		View leftSpacer = this.contentView.findViewById(R.id.transparent_dialog_leftSpacer);
		if(leftSpacer != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftSpacer.getLayoutParams();
			params.weight = 0.0F;
			leftSpacer.setVisibility(View.VISIBLE);
			leftSpacer.setLayoutParams(params);
		}
		View rightSpacer = this.contentView.findViewById(R.id.transparent_dialog_rightSpacer);
		if(rightSpacer != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightSpacer.getLayoutParams();
			params.weight = 0.0F;
			rightSpacer.setVisibility(View.VISIBLE);
			rightSpacer.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		// Without a listener clicks are ignored; the clicked view is matched by identity against
		// the three button fields.
		if(this.listener != null) {
			if(v == this.positiveButton) {
				this.listener.onPositiveClick();
			}
			else if(v == this.negativeButton) {
				this.listener.onNegativeClick();
			}
			else if(v == this.neutralButton) {
				this.listener.onNeutralClick();
			}
		}
	}

}
