/*
 * Public-field record for one game-data entry: descriptive text, links and nine numeric stats kept
 * as strings.
 */
package com.ralvovo.ttkp.bean;

public class YouXiZiLiaoBean {
	public String title;// 标题
	public String id;// 唯一标识
	public String thumb;// 图片url
	public String url;// 信息url
	public String skill;// 推荐技能
	public String description;// 简要
	public String weapon;// 喜欢的攻速：快，中，慢，都有
	public String inputtime;
	public String typename;

	/**
	 * The nine stats are text, so callers must parse them.
	 */
	public String spatient;//1~100
	public String gpatient;//1~100
	public String cpatient;//1~100
	public String squick;//1~100
	public String gquick;//1~100
	public String cquick;//1~100
	public String spower;//1~100
	public String gpower;//1~100
	public String cpower;//1~100
}
