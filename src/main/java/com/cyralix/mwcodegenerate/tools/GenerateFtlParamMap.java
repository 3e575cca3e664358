/*
 * Builds a flat map of string keys to values from the tool's shared configuration singletons:
 * peripheral parameter trees, NVIC, DMA and MDMA tables, the clock model and the pin pads. Most
 * keys join names with underscores after checkKey strips bracketed spans, punctuation and
 * whitespace. getPerConfigInfo dispatches by peripheral name. General peripherals walk their tree
 * and hand each visible leaf to putPerConfigInfo, names in SpecialPeriList go to their own
 * methods, and middleware names go to getMwConfigInfo. getClockConfigInfo resolves macros through
 * getSpecialMacro, which follows '@' references recursively. All methods write into the caller's
 * map, so a later put silently replaces an earlier value under the same key.
 */
package com.cyralix.mwcodegenerate.tools;

import com.cyralix.clockconfigview.utils.RCURelateUtil;
import com.cyralix.conflict.reflectionfunction.PeriParaTreeFunctionExecute;
import com.cyralix.venustool.ConstantsUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.baseinfo.GD32PinPad;
import com.cyralix.venustool.baseinfo.dma.DMAConfigInfo;
import com.cyralix.venustool.baseinfo.dma.DMAInfoUtil;
import com.cyralix.venustool.baseinfo.dma.MDMAConfigGroupInfo;
import com.cyralix.venustool.baseinfo.dma.MDMAInfoUtil;
import com.cyralix.venustool.baseinfo.generalperi.GeneralPeriParaObject;
import com.cyralix.venustool.baseinfo.generalperi.GeneralPeriVariables;
import com.cyralix.venustool.baseinfo.jtreenode.AbstractJTreeNode;
import com.cyralix.venustool.baseinfo.jtreenode.JTreeComboxNode;
import com.cyralix.venustool.baseinfo.nvic.NVICConfigStruct;
import com.cyralix.venustool.baseinfo.nvic.NVICParameterGroupNode;
import com.cyralix.venustool.baseinfo.nvic.NVICVariables;
import com.cyralix.venustool.baseinfo.nvic.ParameterNode;
import com.cyralix.venustool.clockconfiginfo.ControlinGroup;
import com.cyralix.venustool.clockconfiginfo.RCUClockSource;
import com.cyralix.venustool.clockconfiginfo.RCUCondition;
import com.cyralix.venustool.clockconfiginfo.RCUConfigControl;
import com.cyralix.venustool.clockconfiginfo.RCUConfigControlGroup;
import com.cyralix.venustool.controlconflict.ControlConflict;
import com.cyralix.venustool.mcubasestruct.ModuleStruct;
import com.cyralix.venustool.mcubasestruct.NodeStruct;
import com.cyralix.venustool.mcubasestruct.WidgetNodeStruct;
import com.cyralix.venustool.periconfigbasestruct.GeneralPariParaNodeFunctionStruct;
import com.cyralix.venustool.periconfigbasestruct.GeneralPariParaNodeItemStruct;
import com.cyralix.venustool.periconfigbasestruct.PeriConfigViewTabStruct;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Holds no instance state: every method is static and reads global singletons, and the only field
 * is the SpecialPeriList constant.
 */
public class GenerateFtlParamMap {
    

	/**
	 * An empty name returns without touching the map. A name with no general module that is
	 * neither in SpecialPeriList nor a middleware peripheral also adds nothing. The
	 * special-peripheral branch is taken only when no general module exists under that name; if
	 * one exists, even "NVIC" is handled by the tree walk below.
	 */
	public static void getPerConfigInfo(String PerName,LinkedHashMap<String,Object> paramMap){
        String perType = "";
        boolean isSpecialPeri = false;
		if(PerName.equals("")){
            return;
        }else{
			perType = PerName;
		}
		GeneralPeriParaObject generalModule = GeneralPeriVariables.getInstance().GeneralPeriParaObjectList.get(PerName);   
		if(generalModule == null){
			if(!SpecialPeriList.contains(PerName)){
				if(GlobalVariables.getInstance().isMiddleWarePeri(PerName)){
                    getMwConfigInfo(perType,paramMap);
                    return;
				}
                else
                   return;
			}
				
            else
               isSpecialPeri = true;
		}
         
		if(isSpecialPeri){
			if(perType.equals("NVIC"))
				getNVICPerConfigInfo(perType,paramMap);
			else if(perType.equals("GPIO"))
				getGPIOPerConfigInfo(perType,paramMap);
			else if(perType.equals("DMA"))
				getDMAPerConfigInfo(perType,paramMap);
			else if(perType.equals("MDMA"))
				getMDMAPerConfigInfo(perType,paramMap);
			return;
		}
		
		// Walks at most three levels below the root. A visible second-level node without children
		// is exported itself; otherwise only its visible children are exported, and anything
		// deeper is not visited. An invisible node hides its whole subtree.
		AbstractJTreeNode abstractJTreeNode = generalModule.PeriParaTreeApply;
		Enumeration<?> jTreeGroupNode = abstractJTreeNode.children();
		AbstractJTreeNode firstJTreeNode = null;
		Enumeration<?> jTreeNode = null;
		AbstractJTreeNode secondJTreeNode = null;
		Enumeration<?> jTreeChildrenNode = null;
		AbstractJTreeNode thirdJTreeNode = null;
        
	      // Traverse the nodes of tree
        
        while(jTreeGroupNode.hasMoreElements()){
             firstJTreeNode = (AbstractJTreeNode)jTreeGroupNode.nextElement();
             if(!firstJTreeNode.isVisible())
            	 continue;
             jTreeNode = firstJTreeNode.children();     
             while(jTreeNode.hasMoreElements()){
            	 secondJTreeNode = (AbstractJTreeNode)jTreeNode.nextElement();
            	 if(!secondJTreeNode.isVisible())
            		 continue;
            	 
            	 jTreeChildrenNode = secondJTreeNode.children();            	  
            	  if(!jTreeChildrenNode.hasMoreElements()){
            		  putPerConfigInfo(perType,secondJTreeNode,paramMap);
              	}else{
                     while(jTreeChildrenNode.hasMoreElements()){
                    	 thirdJTreeNode = (AbstractJTreeNode)jTreeChildrenNode.nextElement();
                    	 if(!thirdJTreeNode.isVisible())
                    		 continue;              		 
                    	 putPerConfigInfo(perType,thirdJTreeNode,paramMap);
                     }
            	  }    
             }
        }
        
	}
	
	/**
	 * Only the NVIC entry whose key equals PerName is used, so a name with no matching entry adds
	 * nothing.
	 */
	public static void getNVICPerConfigInfo(String PerName,LinkedHashMap<String,Object> paramMap){
		
		String nvicType = PerName;
		
		for(Map.Entry<String, NVICConfigStruct> en: NVICVariables.NVICConfigApplyObj.entrySet()) {
			String NVICType = en.getKey();
			if(!NVICType.equals(nvicType)) 
				continue;	
			
			NVICConfigStruct NVICObj = en.getValue();
			
			
			//获取中断相关配置信息
			for(Map.Entry<String, NVICParameterGroupNode> entry: NVICObj.getNVICParameterGroupInfo().entrySet()) {
				
				// The "Configuration" group is handled before the visibility test, so its
				// parameters are exported even when the group is hidden; each becomes PerName_key.
				if(entry.getKey().equals("Configuration")) {
					NVICParameterGroupNode nvicParameterGroupNode = entry.getValue();
					LinkedHashMap<String, ParameterNode> ParameterNodeMap = nvicParameterGroupNode.getNVICParameterInfo();
					for(Map.Entry<String, ParameterNode> en2 : ParameterNodeMap.entrySet()) {
						
						String keyStr = en2.getKey();
						keyStr = checkKey(keyStr);
						
						ParameterNode parameterNode = en2.getValue();
						String valueStr = parameterNode.getValue();
						paramMap.put(nvicType+"_"+keyStr, valueStr);
					}
					continue;
				}
				
				// Every other visible group except "CommonParameter" is treated as one interrupt.
				// The interrupt is recorded under its cleaned name with an empty value, then gets
				// one key per parameter.
				if(entry.getKey().equals("CommonParameter") || !entry.getValue().isVisible())
						continue;
				
				String interruptTableNameString = entry.getValue().getContent();
				interruptTableNameString = checkKey(interruptTableNameString);
					
				paramMap.put(nvicType + "_" + interruptTableNameString, "");
				
				LinkedHashMap<String, ParameterNode> NVICParameterInfo = entry.getValue().getNVICParameterInfo();
				for(Map.Entry<String, ParameterNode> en2 : NVICParameterInfo.entrySet()) {		
					String valueString = en2.getValue().getValue();	
					if(en2.getKey().equals("Enabled")) {
						// Normalises Enabled case-insensitively: "true" or "True" gives "TRUE",
						// and any other text, "yes" included, gives "FALSE".
						if(valueString.toUpperCase().equals("TRUE")) {
							paramMap.put(nvicType + "_" + interruptTableNameString + "_Enabled", "TRUE");
						}else {
							paramMap.put(nvicType + "_" + interruptTableNameString + "_Enabled", "FALSE");
						}
					}else if(en2.getKey().equals("PreemptionPriority")) {
						paramMap.put(nvicType + "_" + interruptTableNameString + "_PreemptionPriority", valueString);
					}else if(en2.getKey().equals("SubPriority")) {
						paramMap.put(nvicType + "_" + interruptTableNameString + "_SubPriority", valueString);
					}else {
						paramMap.put(nvicType + "_" + interruptTableNameString + "_" + en2.getKey(), valueString);
					}					        				
				}				
			}
		}
	}
	
	public static void getGPIOPerConfigInfo(String PerName,LinkedHashMap<String,Object> paramMap){
		
	}

	/**
	 * Loops over every channel of every DMA group. Each channel key gets an empty value, and each
	 * control is written twice: as Channel_control, and appended to a Vector under the bare
	 * control key. The Vector gathers that control across channels in map order, e.g. two channels
	 * with Mode "Normal" and "Circular" give Mode = [Normal, Circular]. Any value already under a
	 * bare control key must be such a Vector for the cast to succeed.
	 */
	public static void getDMAPerConfigInfo(String PerName,LinkedHashMap<String,Object> paramMap){
		for(Map.Entry<String, LinkedHashMap<String,DMAConfigInfo>> entry: DMAInfoUtil.getInstance().getDMAConfigInfo().entrySet()) {
			Map<String, DMAConfigInfo> DMAConfigInfoMap = entry.getValue();
			for(Map.Entry<String, DMAConfigInfo> entry2: DMAConfigInfoMap.entrySet()) {
				String Channel = entry2.getKey();
				Channel = checkKey(Channel);
				paramMap.put(Channel, "");
				Map<String,String> ContorlInfoMap = entry2.getValue().getContorlInfoMap();
				for(Map.Entry<String, String> entry3: ContorlInfoMap.entrySet()) {
					String tempKey = entry3.getKey();
					String tempValue = entry3.getValue();
					// Case-insensitive booleans are uppercased; e.g. "false" becomes "FALSE".
					// Other text passes through unchanged.
					if(tempValue.toUpperCase().equals("TRUE")) {
						tempValue = "TRUE";
					}else if(tempValue.toUpperCase().equals("FALSE")) {
						tempValue = "FALSE";
					}
					
					String paramMapKey = Channel+"_"+tempKey;
					// The joined key is cleaned again, so punctuation in the control name is
					// stripped as well; the bare key is cleaned separately below.
					paramMapKey = checkKey(paramMapKey);
					paramMap.put(paramMapKey, tempValue);
					
					tempKey = checkKey(tempKey);
					if(paramMap.containsKey(tempKey)) {
						Vector<String> tempValueVector = (Vector<String>)paramMap.get(tempKey); 
						tempValueVector.add(tempValue);
						paramMap.put(tempKey,tempValueVector);
					}else{
						Vector<String> tempValueVector = new Vector<String>();
						tempValueVector.add(tempValue);
						paramMap.put(tempKey,tempValueVector);
					}
					
				}
			}
		}
	}
	
	/**
	 * Only the cleaned channel keys are added, each with an empty value; MDMA parameters are not
	 * exported.
	 */
	public static void getMDMAPerConfigInfo(String PerName,LinkedHashMap<String,Object> paramMap){
		for(Map.Entry<String, LinkedHashMap<String,MDMAConfigGroupInfo>> entry: MDMAInfoUtil.getInstance().getmDMAConfigInfo().entrySet()) {
			Map<String, MDMAConfigGroupInfo> MDMAConfigInfoMap = entry.getValue();
			for(Map.Entry<String, MDMAConfigGroupInfo> entry2: MDMAConfigInfoMap.entrySet()) {
				String Channel = entry2.getKey();
				Channel = checkKey(Channel);
				paramMap.put(Channel, "");
			}
		}
	}
	

	/**
	 * Writes one tree node's value under two keys, PerName_parent_name and parent_name. The node
	 * name is cut at the first '#', its first parenthesised span is removed, and checkKey cleans
	 * it. E.g. "Baud Rate(bps)#1" under "Parameter Settings" for "USART0" gives
	 * "USART0_ParameterSettings_BaudRate" and "ParameterSettings_BaudRate". The node's parent must
	 * be an AbstractJTreeNode.
	 */
	public static void putPerConfigInfo(String PerName,AbstractJTreeNode jTreeNode,LinkedHashMap<String,Object> paramMap)
	{
		final String StrParentName = ((AbstractJTreeNode)jTreeNode.getParent()).getName();
		String StrName = jTreeNode.getName();
		if(StrName.contains("#")){
			StrName = StrName.split("#")[0];
		}
		// Remove the part in parentheses
        if (StrName.contains("(") && StrName.contains(")")) {
            int leftNum = StrName.indexOf("(");
            int rightNum = StrName.indexOf(")");
            String s1 = StrName.substring(leftNum, rightNum+1);
            StrName = StrName.replace(s1, "");
        }
        
        StrName = checkKey(StrName);
        String parentKey = checkKey(StrParentName);
        
        boolean hasFunction = jTreeNode.ifHasFunction();
        
        // A function node with call type "1" and result type "retStringArr" also exports each
        // array element with a 1-based suffix; e.g. ["A","B"] gives ..._1 = "A" and ..._2 = "B". A
        // null result adds nothing. The node's own value is still written afterwards.
        if(hasFunction) {
        	GeneralPariParaNodeFunctionStruct FunctionNodeObj = jTreeNode.getFuntion();
			String resultType = FunctionNodeObj.getType();
			String callType = FunctionNodeObj.getCallType();
			if(callType.equals("1")) {
				Object result = PeriParaTreeFunctionExecute.ReturnFunctionNodeValue(FunctionNodeObj);
				if(result != null) {
					if(resultType.equals("retStringArr")) {
						String [] strings = (String[])result;
						for(int i=0;i<strings.length;i++) {
							paramMap.put(PerName+"_"+parentKey+"_"+StrName+"_"+String.valueOf(i+1), strings[i]);
							paramMap.put(parentKey+"_"+StrName+"_"+String.valueOf(i+1), strings[i]);
						}
					}
				}
			}
        }
        
		// The value of the node in tree
		String StrValue = jTreeNode.getValue();
		// The control type
		int StrType = jTreeNode.getType();
		// For a combo box the node value is a key into the possible-value list, and the item's
		// getValue is stored instead. The current value must be present in that list.
		if(StrType == ConstantsUtil.ControlType.Combox.ordinal()){
			Map<String, GeneralPariParaNodeItemStruct> possibleValueList = ((JTreeComboxNode)jTreeNode).getPossibleValueList();
			final String StrPossibleValue_Value = possibleValueList.get(StrValue).getValue();
			paramMap.put(PerName+"_"+parentKey+"_"+StrName, StrPossibleValue_Value);
			paramMap.put(parentKey+"_"+StrName, StrPossibleValue_Value);
		}else{			
			paramMap.put(PerName+"_"+parentKey+"_"+StrName, StrValue);
			paramMap.put(parentKey+"_"+StrName, StrValue);
		}

	}
	
	/**
	 * Fills the map from two sources. Entries in PeripheralConfigObjMap come first: type 2 values
	 * are stored as they are, type 1 values are uppercased, and other types are skipped. Module
	 * widget nodes are then expanded through getLeafNode. Values in the first map must be
	 * WidgetNodeStruct for the cast to succeed.
	 */
	public static void getPerTreeInfo(String periName, LinkedHashMap<String,Object> paramMap) {

		Map<String,NodeStruct> nodeStructMap = GlobalVariables.getInstance().PeripheralConfigObjMap.get(periName);
		String strKeyTemp = "";
		WidgetNodeStruct valueTemp = null;
		if(nodeStructMap != null) {
			for (String keyTemp : nodeStructMap.keySet()) {
				strKeyTemp = checkKey(keyTemp);
				valueTemp = (WidgetNodeStruct)nodeStructMap.get(keyTemp);
				String getValue = valueTemp.getValue();
				int getType = valueTemp.getType();
				if(getType == 2) {	
					paramMap.put(periName+"_"+strKeyTemp, getValue);
                }else if(getType == 1) {
                	paramMap.put(periName+"_"+strKeyTemp, getValue.toUpperCase());
                }
	        }
		}
		// With no module entry, only the first pass contributes.
		ModuleStruct moduleStruct = GlobalVariables.getInstance().getMCUObj().getModules().get(periName);
		if(moduleStruct == null)
			return;
		LinkedHashMap<String, WidgetNodeStruct> moduleMap = moduleStruct.getWidgetNodes();
		for (String keyTemp : moduleMap.keySet()) {
			strKeyTemp = checkKey(keyTemp);
			// A top-level widget whose cleaned key was already written by the first pass is not
			// expanded, so the first pass takes precedence for that key.
			if(paramMap.containsKey(periName+"_"+strKeyTemp)) {
				continue;
			}
			NodeStruct valueTemp2 = moduleMap.get(keyTemp);			
			getLeafNode(periName,valueTemp2,paramMap);
        }

	}
	
	/**
	 * Runs three passes: clock sources, control groups, then single controls. All keys are cleaned
	 * but carry no prefix, so an identical key in a later pass overwrites an earlier one.
	 */
	public static void getClockConfigInfo(LinkedHashMap<String,Object> paramMap) {
		String keyTemp = "";
		double currentValue;
		String unitTemp;
		
		for (Map.Entry<String, RCUClockSource> entry: RCUCondition.getInstance().RCUClockSourceMap.entrySet()) {
			keyTemp = entry.getKey();
			keyTemp = checkKey(keyTemp);
			RCUClockSource valueTemp = entry.getValue();
			int Type = RCURelateUtil.getInstance().GetControlType(keyTemp);
			// A type 1 control whose privilege state is not 1 is written as an empty string, and
			// its frequency is skipped.
			if(Type == 1 && RCURelateUtil.getInstance().GetPrivilegeState(keyTemp, null) != 1) {
				paramMap.put(keyTemp, "");
				continue;
			}
			currentValue = valueTemp.getControlCurrentValue();
			unitTemp = valueTemp.getUnit();
			
			// Scales by the unit letter ("K" by 1000, "M" by 1000000, anything else unchanged),
			// then truncates to int. E.g. 8.5 M gives 8500000.0, stored as "8500000". The int cast
			// saturates, so anything above 2147483647 Hz is stored as that value.
			switch(unitTemp){
				case "K":currentValue=currentValue*1000.0;break;
				case "M":currentValue=currentValue*1000000.0;break;
			}
			paramMap.put(keyTemp, String.valueOf((int) currentValue));
			
        }
		
		// For each group, members of type 3 whose privilege state is not 1 are skipped. Each skip
		// decrements the remaining count, and when every member has been skipped the group key is
		// set empty. The default member supplies the value: its macro, resolved through
		// getSpecialMacro when it contains '@', or else the member's own name.
		for (Map.Entry<String, RCUConfigControlGroup> entry: RCUCondition.getInstance().RCUConfigControlGroupMap.entrySet()) {
			keyTemp = entry.getKey();
			keyTemp = checkKey(keyTemp);
			RCUConfigControlGroup valueTemp = entry.getValue();
			String StrName;
			Map<String, ControlinGroup> controlinGroupMap = valueTemp.getControlGroup();
			String strMacro;
			int sizecontrolinGroupMap = controlinGroupMap.size();
			for(Map.Entry<String, ControlinGroup> entry2 : controlinGroupMap.entrySet()) {
				StrName = entry2.getKey();
				int typetemp = RCURelateUtil.getInstance().GetControlType(StrName);
				if(typetemp == 3 && RCURelateUtil.getInstance().GetPrivilegeState(StrName, null) != 1) {
					sizecontrolinGroupMap--;
					if(sizecontrolinGroupMap == 0) {
						paramMap.put(keyTemp, "");
					}
					continue;
				}
				int Type = RCURelateUtil.getInstance().GetControlType(keyTemp);
				if(Type == 1 && RCURelateUtil.getInstance().GetPrivilegeState(keyTemp, null) != 1) {
					paramMap.put(keyTemp, "");
					continue;
				}
				strMacro = entry2.getValue().getMacro();
				if(entry2.getValue().isDefault()) {
					if(strMacro != null) {
						if(strMacro.contains("@"))
							strMacro = getSpecialMacro(strMacro);
						paramMap.put(keyTemp, strMacro);
					}else 
						paramMap.put(keyTemp, StrName);
				}
			}
			// A group with no default member still ends up with a key, holding an empty value,
			// unless an earlier pass already wrote that key.
			if(!paramMap.containsKey(keyTemp))
				paramMap.put(keyTemp, "");
		}
		
		String displayText="";
		String strMacro="";
		String strValue="";
		String strType = "";
		// Only "Edit" and "Combo" controls are exported. Unlike the passes above, a type 1 control
		// is blanked only when its privilege state is exactly 0.
		for (Map.Entry<String, RCUConfigControl> entry: RCUCondition.getInstance().RCUConfigControlMap.entrySet()) {
			keyTemp = entry.getKey();
			RCUConfigControl valueTemp = entry.getValue();
			strType = valueTemp.getType();
			keyTemp = checkKey(keyTemp);
			if(strType.equals("Edit")) {
				int Type = RCURelateUtil.getInstance().GetControlType(keyTemp);
				if(Type == 1) {
					int State = RCURelateUtil.getInstance().GetPrivilegeState(keyTemp, null);
					if(State == 0) {
						paramMap.put(keyTemp, "");
						continue;
					}
				}
				JTextField Comp = (JTextField)valueTemp.getControlComponent();
				displayText = Comp.getText();
				paramMap.put(keyTemp, displayText);
			}else if(strType.equals("Combo")) {
				int Type = RCURelateUtil.getInstance().GetControlType(keyTemp);
				if(Type == 1) {
					int State = RCURelateUtil.getInstance().GetPrivilegeState(keyTemp, null);
					if(State == 0) {
						paramMap.put(keyTemp, "");
						continue;
					}
				}
				// The selected combo item must be a String. Its macro takes precedence over its
				// enum value, and '@' macros are resolved recursively.
				displayText = (String)((JComboBox<?>)valueTemp.getControlComponent()).getSelectedItem();
				strMacro = valueTemp.GetMacroinEnumItems(displayText);
				strValue = valueTemp.GetCurrentEnumValue(displayText);
				if(strMacro != null) {
					if(strMacro.contains("@"))
						strMacro = getSpecialMacro(strMacro);
					paramMap.put(keyTemp, strMacro);
				}else
					paramMap.put(keyTemp, strValue);
			}
			
        }
		
	}
	
	public static String getSpecialMacro(String strMacro) {
		String resMacro = "";
		
		String Var = strMacro.substring(1,strMacro.length()-1);
		if(RCUCondition.getInstance().RCUConfigControlGroupMap.containsKey(Var)) {
			String StrName = "";
			Map<String, ControlinGroup> controlinGroupMapTemp = RCUCondition.getInstance().RCUConfigControlGroupMap.get(Var).getControlGroup();
			for(Map.Entry<String, ControlinGroup> controlinGroupMapTempEntry : controlinGroupMapTemp.entrySet()) {
				StrName = controlinGroupMapTempEntry.getKey();
				if(controlinGroupMapTempEntry.getValue().isDefault()) {
					resMacro = controlinGroupMapTempEntry.getValue().getMacro();
					break;
				}
			}
			if(resMacro != null) {
				if(resMacro.contains("@"))
					resMacro = getSpecialMacro(resMacro);
			}else
				resMacro = StrName;
		}else if(RCUCondition.getInstance().RCUConfigControlMap.containsKey(Var)) {
			RCUConfigControl tempObj = RCUCondition.getInstance().RCUConfigControlMap.get(Var);
			if(tempObj.getType().equals("Edit")) {
				resMacro  = ((JTextField)tempObj.getControlComponent()).getText();
			}else if(tempObj.getType().equals("Combo")) {
				String displayText = (String)((JComboBox<?>)tempObj.getControlComponent()).getSelectedItem();
				resMacro  = tempObj.GetMacroinEnumItems(displayText);
				String valueTemp = tempObj.GetCurrentEnumValue(displayText);
				if(resMacro != null) {
					if(resMacro.contains("@"))
						resMacro = getSpecialMacro(resMacro);
				}else
					resMacro = valueTemp;
			}
		}
		
		return resMacro;
	}
	
	/**
	 * Removes the first (...), {...} and [...] span, located from the first opening and first
	 * closing bracket, then the listed punctuation and all whitespace; underscores survive. E.g.
	 * "PLL.N [2]" becomes "PLL.N " and then "PLLN". Different input names can therefore collapse
	 * to the same key.
	 */
	public static String checkKey(String text) {
		String[] array = {".","*","@","?","!","+","-","/","^","%","=",">","<",",","#"};
		if (text.contains("(") && text.contains(")")) {
            int leftNum = text.indexOf("(");
            int rightNum = text.indexOf(")");
            String s1 = text.substring(leftNum, rightNum+1);
            text = text.replace(s1, "");
        }
		if (text.contains("{") && text.contains("}")) {
            int leftNum = text.indexOf("{");
            int rightNum = text.indexOf("}");
            String s1 = text.substring(leftNum, rightNum+1);
            text = text.replace(s1, "");
        }
		if (text.contains("[") && text.contains("]")) {
            int leftNum = text.indexOf("[");
            int rightNum = text.indexOf("]");
            String s1 = text.substring(leftNum, rightNum+1);
            text = text.replace(s1, "");
        }
		for(int i=0;i<array.length;i++) {
			if(text.contains(array[i])) 
				text = text.replace(array[i], "");
		}
		text = text.replaceAll("\\s*", "");
		return text;
	}
	
	/**
	 * A node whose getParent() is true is treated as a group and recursed into depth-first in
	 * child order. Leaves are keyed by their cleaned node path and stored with the same type rule
	 * as getPerTreeInfo: type 2 as is, type 1 uppercased, other types skipped.
	 */
	public static void getLeafNode(String periName,NodeStruct parentNode,LinkedHashMap<String,Object> paramMap) {
		if(parentNode.getParent()) {
			LinkedHashMap<String, NodeStruct> mapChild = parentNode.getChildNodes();
			for(String childName : mapChild.keySet()) {
				NodeStruct childNode = mapChild.get(childName);
				getLeafNode(periName,childNode,paramMap);
			}
			return;
		}else{
			String strKeyTemp = ControlConflict.getNodePath(parentNode, "");
			strKeyTemp = checkKey(strKeyTemp);
			String getValue = parentNode.getValue();
			int getType = parentNode.getType();
			if(getType == 2) {	
				paramMap.put(periName+"_"+strKeyTemp, getValue);
			}else if(getType == 1) {
				paramMap.put(periName+"_"+strKeyTemp, getValue.toUpperCase());
			}
		}	
	}

	/**
	 * getPerConfigInfo routes these names to their dedicated methods, but only when no general
	 * module is registered under the name. The list is fixed-size.
	 */
	public static final List<String> SpecialPeriList = Arrays.asList(new String[] {"NVIC", "GPIO","DMA","MDMA"});

	/**
	 * Reads pads 0 to MCUPackage-1 by index, so MCUPackage must not exceed the number of pads.
	 * Keys are "PIN_<number>_<name>", not passed through checkKey. An unused pad gets "Reset
	 * State".
	 */
	public static void getPinInfo(LinkedHashMap<String,Object> paramMap) {
		
		for(int i=0;i<GlobalVariables.getInstance().getGd32mcuObj().MCUPackage;i++){
            GD32PinPad pinPadObj = GlobalVariables.getInstance().getGd32mcuObj().GD32PinPads.get(i);
            String strKeyTemp = "PIN_"+pinPadObj.getPinNumberStr()+"_"+pinPadObj.getPinName();
            String strValueTemp = pinPadObj.getPinUsedFunctionStr();
            if(strValueTemp.equals("")) {
            	strValueTemp = "Reset State";
            }
            paramMap.put(strKeyTemp, strValueTemp);            
        }
		
	}

	/**
	 * Each tab key of the middleware must have an entry in GeneralPeriParaObjectList. Only two
	 * levels are walked, and visible second-level nodes are exported with TypeName as the prefix
	 * whether or not they have children. This differs from the three-level walk in
	 * getPerConfigInfo.
	 */
	public static void getMwConfigInfo(String TypeName, LinkedHashMap<String, Object> paramMap) {
		LinkedHashMap<String, PeriConfigViewTabStruct> TabList = GlobalVariables.getInstance().getMiddleWareTabList(TypeName);
		for (String key : TabList.keySet()) {
			AbstractJTreeNode abstractJTreeNode = GeneralPeriVariables.getInstance().GeneralPeriParaObjectList.get(key).PeriParaTreeApply;
			Enumeration jTreeGroupNode = abstractJTreeNode.children();
			while(jTreeGroupNode.hasMoreElements()){
	             AbstractJTreeNode firstJTreeNode = (AbstractJTreeNode)jTreeGroupNode.nextElement();
	             Enumeration jTreeNode = firstJTreeNode.children();
				if(!firstJTreeNode.isVisible()) continue;
	             while(jTreeNode.hasMoreElements()) {
	            	 AbstractJTreeNode secondJTreeNode = (AbstractJTreeNode)jTreeNode.nextElement();
	            	 if(!secondJTreeNode.isVisible()) continue;
	            	 putPerConfigInfo(TypeName,secondJTreeNode,paramMap);
				}
			}
		}
	}
	
}
