/*
 * Checked exception whose message wraps the given text, and optionally an original error message,
 * in a fixed Chinese template.
 */
package com.ai.bmg.engine.exception;

public class ExtensionExeException extends Exception{
	public ExtensionExeException(String message,String originalMessage){
		super("扩展点执行异常。异常信息为："+message+"。\n原异常信息为："+originalMessage);
	}
	
	public ExtensionExeException(String message){
		super("扩展点执行异常。异常信息为："+message+"。");
	}
}
