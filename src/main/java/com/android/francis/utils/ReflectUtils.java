package com.android.francis.utils;

import java.lang.reflect.Field;

public class ReflectUtils {

	/**
	 * @Description 模板类中声明的所有字段
	 * @param entity 实例，模板类
	 * @return Field[] 该实体类所有的字段，包括private、protected、public
	 */
	public static <T> Field[] getDeclaredFields(Class<T> entity){
		return entity.getDeclaredFields();
	}
	
	/**
	 * @Description 反射获取实例对象的某个字段的值
	 * @param entity 实例对象，如User或User集合中的某个实例
	 * @param field 实例对象对应的字段
	 * @return Object 获取到的字段的值
	 */
	public static <T> Object getFieldValue(T entity, Field field){
		// Access is opened so private fields can be read, and it is closed again afterwards. A
		// failed read is printed and returns null, which looks the same as a field holding null.
		field.setAccessible(true);
		Object value = null;
		try {
			value = field.get(entity);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		field.setAccessible(false);
		return value;
	}
	
	/**
	 * @Description 反射获取实例对象的某个字段的值
	 * @param entity 实例对象，如User或User集合中的某个实例
	 * @param fieldName 实例对象对应的字段名称
	 * @return Object 获取到的字段的值
	 */
	public static <T> Object getFieldValue(T entity, String fieldName){
		Object value = null;
		try {
			// Only fields declared on the runtime class itself are found, not inherited ones. An
			// unknown name returns null.
			Field field = entity.getClass().getDeclaredField(fieldName);
			value = getFieldValue(entity,field);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return value;
	}
	
}
