package com.TalvoVex.bohomm.bean;

import java.io.Serializable;

/**
 * 标！
 */
public class Bid implements Serializable {
}
