package com.torletia.salehelper.dialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ProvinceCodes {

	/**
	 * key: 省份, value: 省份编码
	 */
	public static final Map provinceCodes = new HashMap(34);

	static {
		provinceCodes.put("北京", "1001");
		provinceCodes.put("天津", "1002");
		provinceCodes.put("上海", "1003");
		provinceCodes.put("重庆", "1004");
		provinceCodes.put("河北", "1005");
		provinceCodes.put("河南", "1006");
		provinceCodes.put("云南", "1007");
		provinceCodes.put("辽宁", "1008");
		provinceCodes.put("黑龙江", "1009");
		provinceCodes.put("湖南", "1011");
		provinceCodes.put("安徽", "1012");
		provinceCodes.put("山东", "1013");
		provinceCodes.put("新疆", "1014");
		provinceCodes.put("江苏", "1015");
		provinceCodes.put("浙江", "1016");
		provinceCodes.put("江西", "1017");
		provinceCodes.put("湖北", "1018");
		provinceCodes.put("广西", "1019");
		provinceCodes.put("甘肃", "1020");
		provinceCodes.put("山西", "1021");
		provinceCodes.put("内蒙", "1022");
		provinceCodes.put("陕西", "1023");
		provinceCodes.put("吉林", "1024");
		provinceCodes.put("福建", "1025");
		provinceCodes.put("贵州", "1026");
		provinceCodes.put("广东", "1027");
		provinceCodes.put("青海", "1028");
		provinceCodes.put("西藏", "1029");
		provinceCodes.put("四川", "1030");
		provinceCodes.put("宁夏", "1031");
		provinceCodes.put("海南", "1032");
		provinceCodes.put("台湾", "1033");
		provinceCodes.put("香港", "1034");
		provinceCodes.put("澳门", "1035");
	}

	/**
	 * @param text 文本
	 * @return 该文本中包含的省份的编码，没有则返回空串
	 */
	public static String findProvinceCode(String text) {

		// Returns the first name contained in the text, in HashMap iteration order. If the text
		// holds several names, which one wins is not fixed. text must be non-null.
		Set<String> keys = provinceCodes.keySet();
		for (String key : keys) {
			// This is a substring match, so "内蒙古" matches "内蒙".
			if (text.contains(key))
				return provinceCodes.get(key).toString();
		}
		return "";
	}

	/**
	 * @param code 省份编码
	 * @return 相应的省份名称
	 */
	public static String findProvinceName(String code) {

		// Linear scan over values. Codes are unique, so at most one name matches. A null code
		// matches nothing and gives "".
		Set<Entry> entries = provinceCodes.entrySet();
		for (Entry e : entries) {
			String province = e.getKey().toString();
			if (e.getValue().toString().equals(code)) {
				return province;
			}
		}
		return "";
	}

}
