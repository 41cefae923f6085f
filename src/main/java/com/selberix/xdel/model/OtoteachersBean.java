/*
 * Holds one one-to-one teacher entry of the kind HomeIndexModel keeps in its famouseteachers list:
 * age, class hours, a feature note, a head URL, an id, a label, a name, price data, satisfaction,
 * the suited grade and subject, and a technical value. It has only plain fields with accessors.
 * Several values that look numeric are kept as strings, so display code can use them directly, but
 * arithmetic needs parsing first.
 */
package com.selberix.xdel.model;

public class OtoteachersBean extends BaseModel {
	/**
	 * age : 44
	 * classHour : 6
	 * feature : 调皮
	 * headUrl :
	 * id : 4
	 * label :
	 * name :
	 * price : 20-40
	 * satisfaction : 24
	 * suitGrade : 初中
	 * suitSubject : 数学
	 * technical : 4
	 */

	private String	age;
	/**
	 * classHour is an int (6 in the sample), while age, which is also numeric in the sample, is
	 * kept as a String.
	 */
	private int		classHour;
	private String	feature;
	private String	headUrl;
	private long	id;
	private String	label;
	private String	name;
	/**
	 * price is a String because it can hold a range such as "20-40" from the sample, so it cannot
	 * be parsed as a single number.
	 */
	private String	price;
	/**
	 * priceStr and priceUnit are not in the sample; when the input does not contain them, they
	 * stay null and 0.
	 */
	private String	priceStr;
	private int		priceUnit;
	/**
	 * satisfaction is a String (24 in the sample), while technical is an int (4 in the sample).
	 */
	private String	satisfaction;
	private String	suitGrade;
	/**
	 * suitGrade and suitSubject hold names such as the ones in the sample, not ids.
	 */
	private String	suitSubject;
	private int		technical;

	public String getAge() {
		return age;
	}

	public int getClassHour() {
		return classHour;
	}

	public String getFeature() {
		return feature;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public long getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceStr() {
		return priceStr;
	}

	public int getPriceUnit() {
		return priceUnit;
	}

	public String getSatisfaction() {
		return satisfaction;
	}

	public String getSuitGrade() {
		return suitGrade;
	}

	public String getSuitSubject() {
		return suitSubject;
	}

	public int getTechnical() {
		return technical;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setClassHour(int classHour) {
		this.classHour = classHour;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceStr(String priceStr) {
		this.priceStr = priceStr;
	}

	public void setPriceUnit(int priceUnit) {
		this.priceUnit = priceUnit;
	}

	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}

	public void setSuitGrade(String suitGrade) {
		this.suitGrade = suitGrade;
	}

	public void setSuitSubject(String suitSubject) {
		this.suitSubject = suitSubject;
	}

	public void setTechnical(int technical) {
		this.technical = technical;
	}
}
