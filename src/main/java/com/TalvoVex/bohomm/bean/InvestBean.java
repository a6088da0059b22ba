/*
 * Declares no members, so it behaves as BaseBean under its own type.
 */
package com.TalvoVex.bohomm.bean;

public class InvestBean extends BaseBean{

}
