/*
 * Generates the middleware part of a project: it reads the middleware XML for the current MCU
 * group, copies each selected middleware's library, public and node sources into the project, and
 * renders its FreeMarker templates into headers and sources. generateProcess drives the whole run.
 * It resets the shared fields, works out which middleware types are selected from GlobalVariables,
 * and prunes stale folders through mWInit. Then, for each selected node, it fills the path fields
 * and paramMap, and calls mWMakeDir (or the preview variant) before generateCode.
 * MwUpdateCProjectFile must run afterwards, because it rewrites the .cproject include list from
 * the includePaths_map that this run collected.
 */
package com.cyralix.mwcodegenerate.baseinfo;

import com.cyralix.conflict.ConflictCheck;
import com.cyralix.conflict.baseinfo.ConflictGroupInfo;
import com.cyralix.conflict.tool.ReflectionFunc;
import com.cyralix.logging.ide.LogManager;
import com.cyralix.mwcodegenerate.tools.FtlToCode;
import com.cyralix.mwcodegenerate.tools.GenerateFtlParamMap;
import com.cyralix.mwcodegenerate.tools.UserCodeStruct;
import com.cyralix.mwcodegenerate.xmlparse.IncludePathStruct;
import com.cyralix.mwcodegenerate.xmlparse.MiddleWareGroupStruct;
import com.cyralix.mwcodegenerate.xmlparse.MiddleWareNodeStruct;
import com.cyralix.mwcodegenerate.xmlparse.MiddleWareStruct;
import com.cyralix.mwcodegenerate.xmlparse.MiddleWareTypeStruct;
import com.cyralix.mwcodegenerate.xmlparse.MiddleWareXMLParse;
import com.cyralix.mwcodegenerate.xmlparse.MwAddInfoNecessaryLibNodeStruct;
import com.cyralix.mwcodegenerate.xmlparse.MwAddInfoNecessaryLibStruct;
import com.cyralix.mwcodegenerate.xmlparse.TemplateNodeStruct;
import com.cyralix.venustool.GeneralPathUtil;
import com.cyralix.venustool.GlobalPathUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.context.ContextMatcher;
import com.cyralix.venustool.context.ContextOwnership;
import com.cyralix.venustool.mcubasestruct.ModuleStruct;
import com.cyralix.venustool.mcubasestruct.NodeStruct;

import freemarker.template.TemplateException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICFolderDescription;
import org.eclipse.cdt.core.settings.model.ICLanguageSetting;
import org.eclipse.cdt.core.settings.model.ICLanguageSettingEntry;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICSettingEntry;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class MwGenerateCode {
	/**
	 * Keyed by template file name; for each node generateProcess swaps in that node's own template
	 * map, and generateCode walks it in insertion order.
	 */
	public LinkedHashMap<String, TemplateNodeStruct> template_map = new LinkedHashMap<String, TemplateNodeStruct>(); // Store the template info;
	/**
	 * Accumulates the include paths of every generated node across all selected types in one run;
	 * MwUpdateCProjectFile turns each key into a .cproject listOptionValue entry.
	 */
	public LinkedHashMap<String, IncludePathStruct> includePaths_map = new LinkedHashMap<String, IncludePathStruct>(); // Store the all mw lib include path;
	public List<String> selectedMiddleWareType = new ArrayList<String>();
	/**
	 * Only ever cleared in this class.
	 */
	public LinkedHashMap<String, UserCodeStruct> userCode_map = new LinkedHashMap<String, UserCodeStruct>();

	/**
	 * The fields below are per-node working state: generateProcess overwrites them for each node,
	 * and mWMakeDir, mWMakeDirForCodePreview and generateCode read them, so those methods depend
	 * on being called after the fields are set.
	 */
	private String middleWareTypeLabel;
	private String creatCopyPath;
	private String copyLibPath;
	private String copyPublicPath; // public source path
	private String middleWareName;
	private String creatPath;
	private String creatIncPath; // include path
	private String creatSrcPath; // source path
	private String copyPath; // include and source path(public-drv)
	private String exCreatPath; // external create path
	private String exCopyPath; // external copy path
	private int templateType;
	private String templateSourcePath; // template path
	private String templateTargetPath; // target path
	private String generateName; // current generate file name

	/**
	 * Data model passed to every template of the current node; it is cleared per middleware type,
	 * and later puts overwrite earlier values with the same key.
	 */
	private LinkedHashMap<String, Object> paramMap = new LinkedHashMap<String, Object>();
	private String rootFilePath;
	/**
	 * Key "1" holds directory entries and key "2" holds file entries, each as
	 * "sourcePath#sourceName", collected by getNecessaryLibCopy for the current node.
	 */
	private LinkedHashMap<String, Vector<String>> NecessaryCopyLib = new LinkedHashMap<String, Vector<String>>();

	private static volatile MwGenerateCode instance;
	/**
	 * Field initializers run before this body, so every collection is non-null when
	 * ClearAllGlobalVars runs here.
	 */
	public MwGenerateCode() {
		ClearAllGlobalVars();

	}

	/**
	 * Lazily creates one shared instance, with a second null check inside the lock so that two
	 * racing callers do not both construct it; the public constructor still allows separate
	 * instances.
	 */
	public static MwGenerateCode getInstance(){
		if (instance == null) {
			synchronized (MwGenerateCode.class) {
				if (instance == null) {
					instance = new MwGenerateCode();
				}
			}
		}
		return instance;
	}

	/**
	 * After this, the next getInstance call builds a fresh instance with empty state.
	 */
	public synchronized static void clearInstance() {
		if (instance != null) {
			instance = null;
		}
	}

	/**
	 * Runs in two passes: it first decides whether any visible middleware exists and whether any
	 * is selected, and then, for each selected type and its chosen node, it builds paramMap,
	 * copies files and renders templates. With isCodePreview set, it uses mWMakeDirForCodePreview,
	 * which starts from the stored Old copy instead of the library folders.
	 */
	public void generateProcess(String GdcFilePath,boolean isCodePreview) throws IOException, TemplateException{
		ClearAllGlobalVars();
		boolean haveMiddleWares=false,selectMiddleWares=false;
		LinkedHashMap<String, ModuleStruct> modules_map = GlobalVariables.getInstance().getMCUObj().getModules();
		for (String key : GlobalVariables.getInstance().getMCUObj().getModules().keySet()) {
			String moduleType = modules_map.get(key).getModuleType();
			int state = modules_map.get(key).getState();
			// Bit 6 of the module state is tested; for example, state 0x41 gives (0x41 >> 6) & 1 =
			// 1, so that module is skipped.
			int res = (state >> 6) & 1;
			//middleWare node is existed in the xml and not be hidden
			if (moduleType.equals("MiddleWare") && res != 1) {
				haveMiddleWares=true;
				//if this node was selected in the middleWare tab
				if (GlobalVariables.getInstance().PeripheralConfigObjMap.containsKey(key)) {
					selectMiddleWares=true;
					break;
				}
			}
		}
		// With no visible middleware module at all, nothing on disk is touched.
		if(!haveMiddleWares){
			return;
		}

		String mcuGroup = GlobalPathUtil.getMiddleWareCurrentMcuGroup();
		String middleWareXMLPath = GlobalPathUtil.getMiddleWareXMLPath();
		MiddleWareGroupStruct  middleWareGroupStruct = MiddleWareXMLParse.getInstance().parseMiddleWareXML(middleWareXMLPath);
		LinkedHashMap<String, MiddleWareStruct> middleWareGroup_map = middleWareGroupStruct.getMiddleWareGroups();
		// An MCU group missing from the XML also ends the run without deleting anything.
		if(!middleWareGroup_map.containsKey(mcuGroup)){
			return;
		}

		MiddleWareStruct middleWareStruct = middleWareGroup_map.get(mcuGroup);
		String RootPath = GlobalPathUtil.getMiddleWareXMLRootPath();
		rootFilePath = RootPath;
		LinkedHashMap<String, MiddleWareTypeStruct> middleWare_map = middleWareStruct.getMiddleWare_map();


		// Middleware exists but none is selected, so every generated middleware folder is removed
		// and the remembered selections are forgotten.
		if(!selectMiddleWares){
			MwGenerateCode.delMwDir(GdcFilePath, middleWare_map);
			GlobalVariables.getInstance().lastSelectedMiddleWare.clear();
			return;
		}


		// Keys are mapped through GetMultipleTreePeriName before lookup, so only entries that name
		// a middleware type in the XML are collected into selectedMiddleWareType.
		for (String key : GlobalVariables.getInstance().PeripheralConfigObjMap.keySet()) {
			key = GlobalVariables.getInstance().GetMultipleTreePeriName(key);
			if (!middleWare_map.containsKey(key)) {
				continue;
			}
			String TypeName = key;

			String middleWareNameTemp = "";
			String nodeKeyTemp = "";
			MiddleWareTypeStruct middleWareTypeStruct = middleWare_map.get(TypeName);
			String middleWareTypeLabelTemp = middleWareTypeStruct.getTypeLabel();
			Map<String, NodeStruct> nodeStructMap = GlobalVariables.getInstance().PeripheralConfigObjMap.get(TypeName);
			for (String nodeKey : nodeStructMap.keySet()) {
				if (!middleWareTypeLabelTemp.equals(nodeKey)) {
					continue;
				}
				nodeKeyTemp = nodeKey;
				String getName = nodeStructMap.get(nodeKey).getValue();
				// A value of "true" means the label entry is a plain on/off choice, so the label
				// itself is the node name; any other value is the chosen node's name.
				if (getName.equals("true")) {
					middleWareNameTemp = nodeKey;
				} else {
					middleWareNameTemp = getName;
				}
			}
			// Only a first-seen selection is stored, so an existing entry keeps the previous run's
			// node name; mWInit then compares that old name with the current one to decide whether
			// to wipe the folder.
			String selectedMiddleWareKey = key + "##" + nodeKeyTemp;
			if (!GlobalVariables.getInstance().lastSelectedMiddleWare.containsKey(selectedMiddleWareKey)) {
				GlobalVariables.getInstance().lastSelectedMiddleWare.put(selectedMiddleWareKey, middleWareNameTemp);
			}
			selectedMiddleWareType.add(key);
		}

		// Must run after selectedMiddleWareType is filled, since mWInit deletes the folders of
		// types that are no longer selected.
		mWInit(GdcFilePath, middleWare_map);
		includePaths_map.clear();
		// Each pass clears the per-type template, parameter and necessary-lib state, while
		// includePaths_map keeps growing across types.
		for (int i = 0; i < selectedMiddleWareType.size(); i++) {
			template_map.clear();
			paramMap.clear();
			NecessaryCopyLib.clear();
			String TypeName = selectedMiddleWareType.get(i);
			MiddleWareTypeStruct middleWareTypeStruct = middleWare_map.get(TypeName);

			// A type that is missing or outside the current context is skipped before any folder
			// is created.
			if (!isMiddleWareTypeInContext(middleWareTypeStruct)) {
				continue;
			}


			middleWareTypeLabel = middleWareTypeStruct.getTypeLabel();
			Map<String, NodeStruct> nodeStructMap = GlobalVariables.getInstance().PeripheralConfigObjMap.get(TypeName);
			for (String nodeKey : nodeStructMap.keySet()) {
				if (!middleWareTypeLabel.equals(nodeKey)) {
					continue;
				}
				String getName = nodeStructMap.get(nodeKey).getValue();
				if (getName.equals("true")) {
					middleWareName = nodeKey;
				} else {
					middleWareName = getName;
				}
				// Node paths from the XML are relative: creat paths are joined to GdcFilePath and
				// library paths to RootPath, and empty XML paths stay empty so that later copy
				// steps can skip them.
				creatCopyPath = GdcFilePath + middleWareTypeStruct.getCreatPath();
				if(!middleWareTypeStruct.getPublicSourcePath().equals("")){
					copyPublicPath = RootPath + middleWareTypeStruct.getPublicSourcePath();
				}
				else{
					copyPublicPath = "";
				}


				LinkedHashMap<String, MiddleWareNodeStruct> middleWareNode_map = middleWareTypeStruct.getNode_map();
				MiddleWareNodeStruct middleWareNode = middleWareNode_map.get(middleWareName);

				// A node name absent from the node map gives null here, which
				// isMiddleWareNodeInContext rejects.
				if (!isMiddleWareNodeInContext(middleWareNode)) {
					continue;
				}

				// Must run before mWMakeDir, which chooses the selective copy whenever
				// NecessaryCopyLib is non-empty.
				getNecessaryLibCopy(middleWareNode);

				if(!middleWareNode.getLibPath().equals("")){
					copyLibPath = RootPath + middleWareNode.getLibPath();
				}
				else{
					copyLibPath = "";
				}

				creatPath = middleWareNode.getCreatPath();
				// CreatPath must hold an include part and a source part separated by '#'; for
				// example, "Inc#Src" yields GdcFilePath + "Inc" and GdcFilePath + "Src", and a
				// value without '#' throws at index 1.
				creatIncPath = GdcFilePath + creatPath.split("#")[0];
				creatSrcPath = GdcFilePath + creatPath.split("#")[1];
				copyPath = middleWareNode.getPath();
				// When the XML gives no external path (null), exCreatPath and exCopyPath are
				// emptied, so that an earlier node's external library is not copied again.
				if (middleWareNode.getExCreatPath() != null) {
					if (!middleWareNode.getExCreatPath().equals("")) {
						exCreatPath = GdcFilePath + middleWareNode.getExCreatPath();
					} else {
						exCreatPath = "";
					}
				} else {
					exCreatPath = "";
				}
				 if (middleWareNode.getExLibPath() != null) {
					if (!middleWareNode.getExLibPath().equals("")) {
						exCopyPath = RootPath + middleWareNode.getExLibPath();
					} else {
						exCopyPath = "";
					}
				} else {
					exCopyPath = "";
				}
				// The node's include paths are merged into the run-wide map, so a path shared by
				// two nodes appears only once.
				template_map = middleWareNode.getTemplate_map();
				includePaths_map.putAll(middleWareNode.getIncludePaths_map());
				GenerateFtlParamMap.getMwConfigInfo(TypeName, paramMap);
				// Obtain the node Depend information
				String getDepend = middleWareNode.getDepend();
				// For example, "A,B" yields [A, B]; a value without a comma, even an empty one,
				// yields a single entry, so the vector is never empty.
				Vector<String> dependPeriVector = new Vector<String>();
				// Check whether there are multiple dependent peripherals
				if (getDepend.contains(",")) {
					String[] dependPeriArr = getDepend.split(",");
					for (int j = 0; j < dependPeriArr.length; j++) {
						dependPeriVector.add(dependPeriArr[j]);
					}
				} else {
					dependPeriVector.add(getDepend);
				}
				// If the Depend list is not empty
				if (!dependPeriVector.isEmpty()) {
					// get the pertree and perconfig information
					for (int j = 0; j < dependPeriVector.size(); j++) {
						String getDependTemp = dependPeriVector.get(j);
						GenerateFtlParamMap.getPerTreeInfo(getDependTemp, paramMap);
						GenerateFtlParamMap.getPerConfigInfo(getDependTemp, paramMap);
					}
				}
				// Adds "middleType" to paramMap, taken from the node name's parenthesised part.
				getAbbrMiddleWareName(middleWareName);
				if (!dependPeriVector.isEmpty()) {
					// If getSysCode, where the peripheral pre-dependency information is stored,
					// contains a key of the first depend node
					if (GlobalVariables.getInstance().getSysCode.containsKey(dependPeriVector.get(0))) {
						// acquiring the specific contents of the key
						Map<String, String> SysCodeMap = GlobalVariables.getInstance().getSysCode
								.get(dependPeriVector.get(0));
						// Add the key-value pairs to the parameter map
						for (Map.Entry<String, String> entry : SysCodeMap.entrySet()) {
							paramMap.put(entry.getKey(), entry.getValue());
						}
					}
				}

				// Clock data is added, then the tree and config data of every configured
				// peripheral, so these values overwrite any same-named keys set by the dependency
				// steps above.
				GenerateFtlParamMap.getClockConfigInfo(paramMap);
				String PeripheralsName = "";
				for (Map.Entry<String, Map<String, NodeStruct>> entry : GlobalVariables.getInstance().PeripheralConfigObjMap
						.entrySet()) {
					String keyTemp = entry.getKey();
					// Each peripheral name is wrapped in '#'; for example, USART0 and I2C0 give
					// "#USART0##I2C0#", which templates can search for "#NAME#".
					PeripheralsName += "#" + keyTemp + "#";
					GenerateFtlParamMap.getPerTreeInfo(keyTemp, paramMap);
					GenerateFtlParamMap.getPerConfigInfo(keyTemp, paramMap);
				}
				paramMap.put("Peripherals", PeripheralsName);
				paramMap.put("POSMainStr", GlobalVariables.POSMainStr);

				paramMap.put("ReflectionFunc", new ReflectionFunc());
				// The preview path skips the library and external copies and instead seeds the
				// folders from the stored Old tree.
				if(!isCodePreview){
					mWMakeDir(GdcFilePath, RootPath,middleWareNode);
				}
				else{
					mWMakeDirForCodePreview(GdcFilePath, RootPath,middleWareNode);
				}

				// The templates render only after the copies, so rendered files overwrite copied
				// files that have the same name.
				generateCode(RootPath, GdcFilePath, paramMap);

				// Empty folders are removed first, and then whitespace-only files are removed
				// recursively from the include and source trees.
				GlobalVariables.getInstance().deleteEmptyFolder(creatIncPath);
				GlobalVariables.getInstance().deleteEmptyFolder(creatSrcPath);		

				File folderCreatIncPath = new File(creatIncPath);
				File folderCreatSrcPath = new File(creatSrcPath);
			
				cleanFolder(folderCreatIncPath);
				cleanFolder(folderCreatSrcPath);
			}

		}

	}

	/**
	 * Removes the shared MiddleWares folder and every top-level project folder whose name is a
	 * middleware type, whether or not it is selected.
	 */
	public static void delMwDir(String GdcFilePath,LinkedHashMap<String, MiddleWareTypeStruct> middleWare_map){
		MwGenearteTools.delAllFiles(GdcFilePath+File.separator+"MiddleWares");
		

		File f = new File(GdcFilePath);
		if (!f.exists()) {
			return;
		}
		File[] filesList = f.listFiles();
		if (filesList == null) {
			return;
		}

		for (int i = 0; i < filesList.length; i++) {
			if (filesList[i].isDirectory()) {
				String dirName = filesList[i].getName();
				if(middleWare_map.containsKey(dirName)){
					MwGenearteTools.delAllFiles(GdcFilePath+File.separator+dirName);
				}

			}
		}
	}

	/**
	 * Before generating, this prunes the project: it always removes the MiddleWares folder,
	 * removes the folders of types that are no longer selected, and wipes a selected type's folder
	 * when its chosen node has changed since the last run.
	 */
	public void mWInit(String GdcFilePath,LinkedHashMap<String, MiddleWareTypeStruct> middleWare_map) {
		MwGenearteTools.delAllFiles(GdcFilePath+File.separator+"MiddleWares");
		

		File f = new File(GdcFilePath);
		if (!f.exists()) {
			return;
		}
		File[] filesList = f.listFiles();
		if (filesList == null) {
			return;
		}

		// Call each folder in this loop
		for (int i = 0; i < filesList.length; i++) {
			if (filesList[i].isDirectory()) {
				String dirName = filesList[i].getName();
				String absolutePathName = filesList[i].getAbsolutePath();
				if(middleWare_map.containsKey(dirName)){
					// A deselected type loses its folder and its remembered selection, found as
					// the first key whose part before "##" equals the folder name.
					if(!selectedMiddleWareType.contains(dirName)){
						String deleteKey="";
						MwGenearteTools.delAllFiles(GdcFilePath+File.separator+dirName);
						for(String key:GlobalVariables.getInstance().lastSelectedMiddleWare.keySet()){
							String[] keyList=key.split("##");
							if(keyList.length>0&&dirName.equals(keyList[0])){
								deleteKey=key;
								break;
							}
						}

						// If no key matched, deleteKey is still "" and the removal changes
						// nothing.
						GlobalVariables.getInstance().lastSelectedMiddleWare.remove(deleteKey);
						continue;
					}
					String TypeName = dirName;

					String middleWareNameTemp = "";
					String nodeKeyTemp = "";
					MiddleWareTypeStruct middleWareTypeStruct = middleWare_map.get(TypeName);
					String middleWareTypeLabelTemp = middleWareTypeStruct.getTypeLabel();
					Map<String, NodeStruct> nodeStructMap = GlobalVariables.getInstance().PeripheralConfigObjMap
							.get(TypeName);
					for (String nodeKey : nodeStructMap.keySet()) {
						if (!middleWareTypeLabelTemp.equals(nodeKey)) {
							continue;
						}
						nodeKeyTemp = nodeKey;
						String getName = nodeStructMap.get(nodeKey).getValue();
						if (getName.equals("true")) {
							middleWareNameTemp = nodeKey;
						} else {
							middleWareNameTemp = getName;
						}
					}
					String selectedMiddleWareKey = dirName + "##" + nodeKeyTemp;
					// The node name is rebuilt here the same way as in generateProcess, so that it
					// can be compared with the remembered one.
					if (GlobalVariables.getInstance().lastSelectedMiddleWare.containsKey(selectedMiddleWareKey)) {
						String lastSelectedMiddleWareValue = GlobalVariables.getInstance().lastSelectedMiddleWare
								.get(selectedMiddleWareKey);
						// The folder is wiped only when the chosen node differs and the old value
						// was a real node name rather than "true"; the new name is then recorded.
						if (!middleWareNameTemp.equals(lastSelectedMiddleWareValue)
								&& !lastSelectedMiddleWareValue.equals("true")) {
							MwGenearteTools.delAllFiles(GdcFilePath+File.separator+dirName);
							GlobalVariables.getInstance().lastSelectedMiddleWare.put(selectedMiddleWareKey,middleWareNameTemp);
						}
					} else {
						GlobalVariables.getInstance().lastSelectedMiddleWare.put(selectedMiddleWareKey,middleWareNameTemp);
					}

				}

			}
		}
	}

	/**
	 * Stores the lower-cased text between the first '(' and the first ')' as "middleType"; for
	 * example, "Name(ABC)" gives "abc", and a name without both brackets gives "".
	 */
	public void getAbbrMiddleWareName(String middleWareName) {
		String abbrStr = "";
		// When ')' comes before the first '(', endIndex is smaller than beginIndex + 1 and
		// substring throws.
		if (middleWareName.contains("(") && middleWareName.contains(")")) {
			int beginIndex = middleWareName.indexOf("(");
			int endIndex = middleWareName.indexOf(")");
			abbrStr = middleWareName.substring(beginIndex + 1, endIndex).toLowerCase();
		}
		paramMap.put("middleType", abbrStr);
	}

	/**
	 * Creates the target folders and then copies, in order, the library folder, the external
	 * library (full or selective), the public Inc/Src folders and the node's .h/.c files, so later
	 * copies win on clashing names.
	 */
	public void mWMakeDir(String GdcFilePath,String RootPath,MiddleWareNodeStruct middleWareNode) throws IOException {
		// Create a folder for a middlewareTypeStruct 
		File dir = new File(creatCopyPath);
		dir.mkdirs();
		File dir1 = new File(creatIncPath);
		dir1.mkdirs();
		File dir2 = new File(creatSrcPath);
		dir2.mkdirs();
		// The external target folder is created only when the XML gives one.
		if (!exCreatPath.equals("")) {
			File dir3 = new File(exCreatPath);
			dir3.mkdirs();
		}
		// Copy the folder for a middlewareTypeStruct
		MwGenearteTools.copyDir(GdcFilePath, copyLibPath, creatCopyPath);

		// The part of the external source path after the Third_Party segment is appended to the
		// target; for example, ".../Third_Party/lib/src" turns exCreatPath into
		// exCreatPath/lib/src.
		if (!exCopyPath.equals("")) {
			String exCopyPathTemp = exCopyPath.replace("/", "\\");
			// Forward slashes become backslashes first; the regex "\\\\" then splits on single
			// backslashes, so both separator styles are handled.
			String[] exCopyPathArr = exCopyPathTemp.split("\\\\");
			int targetIndex = -1;
			for (int i = 0; i < exCopyPathArr.length; i++) {
				if (exCopyPathArr[i].equals("Third_Party")) {
					targetIndex = i;
					break;
				}
			}
			// The path is appended only when Third_Party is found and is not the last segment;
			// this changes the exCreatPath field itself.
			if (targetIndex != -1 && targetIndex != exCopyPathArr.length - 1) {
				for (int i = targetIndex + 1; i < exCopyPathArr.length; i++) {
					exCreatPath = exCreatPath + File.separator + exCopyPathArr[i];
				}
			}
			// Once getNecessaryLibCopy has accepted any entry, the map holds keys "1" and "2" even
			// if their vectors are empty, so the selective copy is used instead of the full one.
			if (NecessaryCopyLib != null && !NecessaryCopyLib.isEmpty()) {
				MwGenearteTools.copyNecessaryDir(GdcFilePath,rootFilePath, exCopyPath, exCreatPath, NecessaryCopyLib);
			} else {
				MwGenearteTools.copyDir(GdcFilePath, exCopyPath, exCreatPath);
			}
		}

		// With an empty copyPublicPath, these source paths become just the separator followed by
		// Inc or Src.
		MwGenearteTools.copyDir(GdcFilePath, copyPublicPath + File.separator + "Inc", creatIncPath);
		MwGenearteTools.copyDir(GdcFilePath, copyPublicPath + File.separator + "Src", creatSrcPath);

		// ClearAllGlobalVars sets copyPath to "", so this branch runs unless the node returned
		// null from getPath.
		if (copyPath != null) {
			copyPath = RootPath + middleWareNode.getPath();
			File incSourceDir = new File(copyPath + File.separator + "Inc");
			MwGenearteTools.copySpecialFile(GdcFilePath,incSourceDir, creatIncPath, "h");
			File srcSourceDir = new File(copyPath + File.separator + "Src");
			MwGenearteTools.copySpecialFile(GdcFilePath,srcSourceDir, creatSrcPath, "c");
		}

	}

	/**
	 * Renders every template of the current node whose .ftl file exists; type 1 goes to a .h file,
	 * type 2 to a .c file, and any other type is ignored.
	 */
	public void generateCode(String RootPath, String GdcFilePath,Map<String, Object> perMap) throws IOException, TemplateException {
		// Render the templates and save the generated header and source files to the target folders
		for (String key : template_map.keySet()) {
			TemplateNodeStruct templateNode = template_map.get(key);
			// These fields are rewritten on each iteration, so after the loop they hold the values
			// of the last template.
			templateType = templateNode.getType();
			templateSourcePath = RootPath + templateNode.getSourcePath();
			templateTargetPath = GdcFilePath + templateNode.getTargetPath();
			String templateFilePath = templateSourcePath + File.separator + key;
			Path path = Paths.get(templateFilePath);
			if (Files.exists(path)) {
				if (templateType == 1) {
					// For example, "foo_h.ftl" becomes "foo.h", and "foo.ftl" becomes "foo.h" by
					// replacing "ftl" with "h".
					if (key.contains("_h.ftl")) {
						generateName = key.replace("_h.ftl", ".h");
					} else {
						generateName = key.replace("ftl", "h");
					}
					// The output file goes into the template's target folder under GdcFilePath.
					templateTargetPath = templateTargetPath + File.separator + generateName;
					FtlToCode.templateToCode(templateSourcePath, templateTargetPath, key, perMap);
				} else if (templateType == 2) {
					if (key.contains("_c.ftl")) {
						generateName = key.replace("_c.ftl", ".c");
					} else {
						generateName = key.replace("ftl", "c");
					}
					templateTargetPath = templateTargetPath + File.separator + generateName;
					FtlToCode.templateToCode(templateSourcePath, templateTargetPath, key, perMap);
				}
			}

		}
	
	}

	/**
	 * A null type is treated as out of context instead of throwing.
	 */
	private boolean isMiddleWareTypeInContext(MiddleWareTypeStruct middleWareTypeStruct) {
		if (middleWareTypeStruct == null) {
			return false;
		}
		return ContextMatcher.matchesCurrent(middleWareTypeStruct.getContext());
	}

	/**
	 * A node must match the current context; a "*" context also requires its Depend peripherals to
	 * belong to the current context, while any other matching context is accepted even when
	 * ownership disagrees, and only a warning is logged.
	 */
	private boolean isMiddleWareNodeInContext(MiddleWareNodeStruct middleWareNode) {
		if (middleWareNode == null) {
			return false;
		}
		boolean isDeclaredAll = "*".equals(middleWareNode.getContext());
		if (!ContextMatcher.matchesCurrent(middleWareNode.getContext())) {
			return false;
		}
		if (isDeclaredAll) {
			return ContextOwnership.middleWareBelongsToCurrent(
					middleWareNode.getDepend()
			);
		}
		if (!ContextOwnership.middleWareBelongsToCurrent(
				middleWareNode.getDepend()
		)) {
			LogManager.getInstance().warn("GDLogTest",
				"The middleware node "
				+ middleWareNode.getNodeName()
				+ " declares Context="
				+ middleWareNode.getContext()
				+ ", which conflicts with the ownership of its Depend peripherals. "
				+ "The Context attribute wins.");
		}
		return true;
	}

	//update the cproject include path for the middlewares
	public void MwUpdateCProjectFile(String GdcFilePath) {
		// Rewrites .cproject: it drops blank lines, removes the middleware include entries from
		// the previous run, and inserts this run's entries right after each includePath option
		// line.
		String CProjectFilePath;
		String oldStr, newStr;
		String tempStr, middleStr;

		// Null means the MCU group is missing from the XML, so the file is left unchanged.
		Vector<String> lastMwIncludePathsVector = getLastMwIncludePaths(GdcFilePath);
		if(lastMwIncludePathsVector==null){
			return;
		}
		List<String> currentIncludePathsList = new ArrayList<String>();
		// Entries are formatted exactly like .cproject lines, with &quot; around the path, so they
		// can be compared as trimmed strings.
		if(!includePaths_map.isEmpty()){
			for (String includePath : includePaths_map.keySet()) {
				String include = "&quot;" + includePath + "&quot;";
				String childValue = "<listOptionValue builtIn=\"false\" value=\"" + include + "\"/>";
				currentIncludePathsList.add(childValue);
			}
		}else{
			// With nothing to add and nothing to remove, the file is not rewritten.
			if (lastMwIncludePathsVector.isEmpty()) {
				return;
			}
		}
		

		CProjectFilePath = GdcFilePath + File.separator + ".cproject";
		try{
			StringBuilder sb = new StringBuilder();
			// The whole file is read into oldStr in chunks of 2M characters; the rebuilt text is
			// built separately from a second line-by-line read.
			try (InputStreamReader fis = new InputStreamReader(new FileInputStream(CProjectFilePath), StandardCharsets.UTF_8)) {
				char[] data = new char[1024*1024*2];
				int rn = 0;
				while ((rn = fis.read(data)) > 0) {
					sb.append(data, 0, rn);
				}
			}
			oldStr = sb.toString();

			File file = new File(CProjectFilePath);

			newStr = "";

			try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
				while ((tempStr = bufferedReader.readLine()) != null) {
					// Blank lines are never copied, so the rewritten file loses them.
					if (tempStr.trim().isEmpty())
					{
						continue;
					}
					newStr += tempStr + System.lineSeparator();
					
					// New entries are placed first in each include option, once for every option
					// line that contains includePath, such as one per tool or configuration.
					if(tempStr.contains("includePath")) {
						for(int i=0;i<currentIncludePathsList.size();i++) {
							String mwIncludePath=currentIncludePathsList.get(i);
							newStr += mwIncludePath + System.lineSeparator();
						}
						// Lines up to the closing /option are copied except those matching an
						// entry from the previous run, which prevents duplicates when this runs
						// again.
						while ((tempStr = bufferedReader.readLine()) != null) {
							if (tempStr.trim().isEmpty())
							{
								continue;
							}
							if(tempStr.contains("/option")) {
								newStr += tempStr + System.lineSeparator();
								break;
							}
							middleStr = tempStr.trim();
							if(lastMwIncludePathsVector.contains(middleStr)) {
								continue;
							}else {
								newStr += tempStr + System.lineSeparator();
							}

						}
					}
				}
			}

			// The whole of oldStr is the search target, so the output is newStr.
			String output = oldStr.replace(oldStr, newStr);

			try (OutputStreamWriter fout = new OutputStreamWriter(new FileOutputStream(CProjectFilePath), StandardCharsets.UTF_8)) {
				fout.write(output);
			}
		}catch (FileNotFoundException e) {
			LogManager.getInstance().logThrowable("GDLogTest",e);
		}  catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	//Get corresponding include Path
	public static Vector<String> getLastMwIncludePaths() {
		return getLastMwIncludePaths(null);
	}

	/**
	 * Returns the project include paths that are also declared as middleware include paths for the
	 * current MCU group, formatted as trimmed .cproject listOptionValue lines, or null if the
	 * group is missing.
	 */
	public static Vector<String> getLastMwIncludePaths(String projectRoot) {
		Vector<String> lastIncludePathsVector = new Vector<String>();
		Vector<String> lastMwIncludePathsVector = new Vector<String>();
		Vector<String> mWIncludePathsVector = new Vector<String>();
		try {
			lastIncludePathsVector = getIncludePaths(projectRoot);
		} catch (CoreException e) {
			LogManager.getInstance().logThrowable("GDLogTest", e);
		}
		String mcuGroup = GlobalPathUtil.getMiddleWareCurrentMcuGroup();
		String middleWareXMLPath = GlobalPathUtil.getMiddleWareXMLPath();
		MiddleWareGroupStruct middleWareGroupStruct = MiddleWareXMLParse.getInstance()
				.parseMiddleWareXML(middleWareXMLPath);
		LinkedHashMap<String, MiddleWareStruct> middleWareGroup_map = middleWareGroupStruct.getMiddleWareGroups();
		if(!middleWareGroup_map.containsKey(mcuGroup)){
			return null;
		}

		MiddleWareStruct middleWareStruct = middleWareGroup_map.get(mcuGroup);
		LinkedHashMap<String, MiddleWareTypeStruct> middleWare_map = middleWareStruct.getMiddleWare_map();
		for (String mWTypeStructKey : middleWare_map.keySet()) {
			MiddleWareTypeStruct middleWareTypeStruct = middleWare_map.get(mWTypeStructKey);
			LinkedHashMap<String, MiddleWareNodeStruct> middleWareNode_map = middleWareTypeStruct.getNode_map();
			for (String mWNodeKey : middleWareNode_map.keySet()) {
				MiddleWareNodeStruct middleWareNode = middleWareNode_map.get(mWNodeKey);
				LinkedHashMap<String, IncludePathStruct> includePaths_map = middleWareNode.getIncludePaths_map();
				for (String includePathStructKey : includePaths_map.keySet()) {
					IncludePathStruct includePathsStruct = includePaths_map.get(includePathStructKey);
					String pathStr = includePathsStruct.getPath();
					mWIncludePathsVector.add(pathStr);
				}
			}
		}

		// Project entries lack the "../" prefix that XML paths carry; for example, "Lib/Inc" is
		// tested as "../Lib/Inc".
		for (int i = 0; i < lastIncludePathsVector.size(); i++) {
			String strTemp = "../" + lastIncludePathsVector.get(i);
			if (mWIncludePathsVector.contains(strTemp)) {
				String include = "&quot;" + strTemp + "&quot;";
				String childValue = "<listOptionValue builtIn=\"false\" value=\"" + include + "\"/>";
				lastMwIncludePathsVector.add(childValue.trim());
			}
		}
		return lastMwIncludePathsVector;
	}

	/**
	 * get Include path from the project's C/C++ settings
	 */
	public static Vector<String> getIncludePaths() throws CoreException {
		return getIncludePaths(null);
	}

	/**
	 * Collects the distinct include-path entry names from every configuration and language setting
	 * of the resolved project; a missing project gives an empty vector.
	 */
	public static Vector<String> getIncludePaths(String projectRoot) throws CoreException {
		// Contained include directory collection
		Vector<String> lastMwIncludePaths = new Vector<String>();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IProject project = resolveProjectByRoot(root, projectRoot);
		if (project == null || !project.exists()) {
			return lastMwIncludePaths;
		}
		//Obtain all C-relevant configuration information for this project
		ICProjectDescription projectDescription = CoreModel.getDefault().getProjectDescription(project);
		// Paths repeated across configurations and languages are added only once, in first-seen
		// order.
		for (ICConfigurationDescription configurationDescription : projectDescription.getConfigurations()) {
			ICFolderDescription folderDescription = configurationDescription
					.getRootFolderDescription();
			for (ICLanguageSetting languageSetting : folderDescription.getLanguageSettings()) {
				for (ICLanguageSettingEntry entry : languageSetting.getSettingEntries(ICSettingEntry.INCLUDE_PATH)) {
					String includePathStr = entry.getName();
					if (!lastMwIncludePaths.contains(includePathStr))
						lastMwIncludePaths.add(includePathStr);
				}
			}
		}
		return lastMwIncludePaths;
	}

	/**
	 * Picks the workspace project whose location equals projectRoot; without a match or a root, it
	 * falls back to the project named in GlobalVariables, whose handle may not exist, so callers
	 * check exists().
	 */
	private static IProject resolveProjectByRoot(IWorkspaceRoot root, String projectRoot) {
		if (projectRoot != null && !projectRoot.trim().isEmpty()) {
			File target = new File(projectRoot);
			for (IProject candidate : root.getProjects()) {
				if (candidate.getLocation() != null && candidate.getLocation().toFile().equals(target)) {
					return candidate;
				}
			}
		}
		return root.getProject(GlobalVariables.getInstance().ProjectName);
	}

	/**
	 * Fills NecessaryCopyLib from the node's necessary-lib entries; an entry with a relation group
	 * is used only when ConflictCheck.ConditionCheck accepts it, and lists from several entries
	 * are appended together.
	 */
	public void getNecessaryLibCopy(MiddleWareNodeStruct middleWareNode) {
		Vector<MwAddInfoNecessaryLibStruct> necessaryLibVector = middleWareNode.getNecessaryLibVector();
		if (necessaryLibVector == null || necessaryLibVector.isEmpty()) {
			return;
		}

		for (int j = 0; j < necessaryLibVector.size(); j++) {
			MwAddInfoNecessaryLibStruct mwAddInfoNecessaryLibStruct = necessaryLibVector.get(j);
			ConflictGroupInfo ConflictGroupObj = mwAddInfoNecessaryLibStruct.getRelationNode();

			if (ConflictGroupObj != null && !ConflictCheck.ConditionCheck(ConflictGroupObj)) {
				continue;
			}
			Vector<MwAddInfoNecessaryLibNodeStruct> mwAddInfoNecessaryLibNodeVector = mwAddInfoNecessaryLibStruct
					.getNecessaryLibNode();
			Vector<String> vectorDir = new Vector<String>();
			Vector<String> vectorFile = new Vector<String>();
			for (int k = 0; k < mwAddInfoNecessaryLibNodeVector.size(); k++) {
				MwAddInfoNecessaryLibNodeStruct mwAddInfoNecessaryLibNodeStruct = mwAddInfoNecessaryLibNodeVector
						.get(k);
				String sourcePathTemp = mwAddInfoNecessaryLibNodeStruct.getSourcePath();
				String sourceNameTemp = mwAddInfoNecessaryLibNodeStruct.getSourceName();
				String sourceTypeTemp = mwAddInfoNecessaryLibNodeStruct.getSourceType();
				// Source type "1" is a directory and "2" is a file; any other type is dropped.
				String str = sourcePathTemp + "#" + sourceNameTemp;
				if (sourceTypeTemp.equals("1")) {
					vectorDir.add(str);
				} else if (sourceTypeTemp.equals("2")) {
					vectorFile.add(str);
				}
			}
			NecessaryCopyLib.computeIfAbsent("1", k -> new Vector<String>()).addAll(vectorDir);
			NecessaryCopyLib.computeIfAbsent("2", k -> new Vector<String>()).addAll(vectorFile);

		}

	}
	
	/**
	 * Preview variant of mWMakeDir: it creates only the include and source folders and first seeds
	 * them from the stored Old tree under the Eclipse configuration directory.
	 */
	public void mWMakeDirForCodePreview(String GdcFilePath,String RootPath,MiddleWareNodeStruct middleWareNode) throws IOException {
		// Create a folder for a middlewareTypeStruct 
		File dir1 = new File(creatIncPath);
		dir1.mkdirs();
		File dir2 = new File(creatSrcPath);
		dir2.mkdirs();		
		String OldPath=GeneralPathUtil.getEclipsePath()+"configuration"+File.separator+"com.cyralix.config"+File.separator+"Old";
		String creatIncPathTemp=creatIncPath;
		// The part of the path after "New" is appended to the Old root; for example, "X/New/Inc"
		// copies from Old + "/Inc". The seed copy is skipped when "New" occurs zero times or more
		// than once.
		String[] creatIncPathTempList=creatIncPathTemp.split("New");
		if(creatIncPathTempList.length==2) {
			String path1=creatIncPathTempList[1];
			OldPath=OldPath+path1;
			MwGenearteTools.copyDir("", OldPath, creatIncPathTemp);
		}
		
		OldPath=GeneralPathUtil.getEclipsePath()+"configuration"+File.separator+"com.cyralix.config"+File.separator+"Old";
		String creatSrcPathTemp=creatSrcPath;
		String[] creatSrcPathTempList=creatSrcPathTemp.split("New");
		if(creatSrcPathTempList.length==2) {
			String path1=creatSrcPathTempList[1];
			OldPath=OldPath+path1;
			MwGenearteTools.copyDir("", OldPath, creatSrcPathTemp);
		}
		
		// Public and node files are copied after the Old seed, so they overwrite seeded files with
		// the same name.
		MwGenearteTools.copyDir(GdcFilePath, copyPublicPath + File.separator + "Inc", creatIncPath);
		MwGenearteTools.copyDir(GdcFilePath, copyPublicPath + File.separator + "Src", creatSrcPath);

		if (copyPath != null) {
			copyPath = RootPath + middleWareNode.getPath();
			File incSourceDir = new File(copyPath + File.separator + "Inc");
			MwGenearteTools.copySpecialFile(GdcFilePath,incSourceDir, creatIncPath, "h");
			File srcSourceDir = new File(copyPath + File.separator + "Src");
			MwGenearteTools.copySpecialFile(GdcFilePath,srcSourceDir, creatSrcPath, "c");
		}

	}
	/**
	 * Recursively deletes files that hold only whitespace; folders themselves are left in place.
	 */
	private static void cleanFolder(File folder) {
		if (!folder.exists() || !folder.isDirectory()) {
			return;
		}		
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// 递归处理子文件夹
				cleanFolder(file);
			} else {
				if (isFileEmpty(file)) {
					file.delete();
				}
			}
		}
	}
	
	// 辅助方法：检查文件是否为空
	private static boolean isFileEmpty(File file) {
		// Any line with a non-whitespace character marks the file as non-empty; a zero-length file
		// reads no lines and counts as empty.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// 检查是否存在非空白字符
				if (!line.trim().isEmpty()) {
					return false;
				}
			}
			return true;
		} catch (IOException e) {
			// A read failure falls through to true, so a file that cannot be read is deleted by
			// cleanFolder.
			LogManager.getInstance().logThrowable("GDLogTest", e);
		}
		return true;
	}
	/**
	 * Empties the shared collections and resets every per-node field to "" or 0, so that the
	 * string checks in later steps such as exCreatPath.equals("") never meet null.
	 */
	public void ClearAllGlobalVars() {
		if(template_map!=null)
		{
			template_map.clear();
		}
		if(includePaths_map!=null)
		{
			includePaths_map.clear();
		}
		if(selectedMiddleWareType!=null)
		{
			selectedMiddleWareType.clear();
		}
		if(userCode_map!=null)
		{
			userCode_map.clear();
		}
		if(paramMap!=null)
		{
			paramMap.clear();
		}
		if(NecessaryCopyLib!=null)
		{
			NecessaryCopyLib.clear();
		}

		middleWareTypeLabel = "";
		creatCopyPath = "";
		copyLibPath = "";
		copyPublicPath = ""; 
		middleWareName = "";
		creatPath = "";
		creatIncPath = ""; 
		creatSrcPath = ""; 
		copyPath = ""; 
		exCreatPath = ""; 
		exCopyPath = ""; 
		templateType=0;
		templateSourcePath="";
		templateTargetPath="";
		generateName="";

	}
}
