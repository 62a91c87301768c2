/*
 * Runtime-retained method annotation that carries the permissions to request together with the
 * same flags and dialog text the PermissionHelper requestPermissions overloads take. By default
 * all permissions are required and no dialog is shown.
 */
package com.tencent.zx.api.aspect.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionTrace {
	
	// Permission names to request; this has no default and must always be given.
	String[] value();
	
	boolean isNeedDialog() default false;//以此来判断是否调用方显示拒绝后的弹框
	
	boolean isSplash() default false;//以此判断是否从开屏页授权或者只弹系统弹框
	
	boolean isRefuseDialogContinueRun() default false;//以此判断拒绝授权后是否提示拒绝后的弹框或者继续执行后续操作
	
	boolean isMustAllRequest() default true;//以此判断是否必须权限全部允许才执行方法，默认全部授权才执行
	
	String dialogContent() default "";//拒绝弹框时内容
	
}
