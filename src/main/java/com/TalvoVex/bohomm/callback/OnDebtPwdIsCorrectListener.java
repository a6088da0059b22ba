/*
 * Callback interface with one method, isCorrect, which receives a type string.
 */
package com.TalvoVex.bohomm.callback;

public interface OnDebtPwdIsCorrectListener {

	void isCorrect(String type);
}
