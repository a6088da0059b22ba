/*
 * Carries a Double amount together with a TextView, kept in public fields that also have getters
 * and setters.
 */
package com.TalvoVex.bohomm.callback;

import android.widget.TextView;

public class InvestDetailEvent {
	public Double money;
	public TextView textView;
	
	public InvestDetailEvent(Double money,TextView view){
		this.money=money;
		this.textView=view;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public TextView getTextView() {
		return textView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	
}
