/*
 * Runs the functions that parameter tree nodes name.
 */
package com.cyralix.conflict.reflectionfunction;

import com.cyralix.logging.ide.LogManager;
import com.cyralix.venustool.periconfigbasestruct.GeneralPariParaNodeFunctionStruct;

import java.lang.reflect.Method;
import java.util.Arrays;

public class PeriParaTreeFunctionExecute {
	/**
	 * Calls the static method that the function names with its string arguments and returns the
	 * result; null, logged, when it cannot.
	 */
	public static Object ReturnFunctionNodeValue(GeneralPariParaNodeFunctionStruct functionStruct) {
		try {
			String[] args = functionStruct.getArgs();
			Class<?>[] parameterTypes = new Class<?>[args.length];
			Arrays.fill(parameterTypes, String.class);
			Method method = Class.forName(functionStruct.getClassName()).getMethod(functionStruct.getFunctionName(), parameterTypes);
			return method.invoke(null, (Object[]) args);
		} catch (Exception e) {
			LogManager.getInstance().logThrowable("GDLogTest", e);
			return null;
		}
	}
}
