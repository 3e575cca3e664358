/*
 * Fills GenerateFtlParamMap's parameter map from structures built by hand in the shared
 * singletons. The sources are a peripheral parameter tree, configured widgets and a module tree,
 * NVIC, DMA and MDMA groups, clock controls and pin pads. Each test compares the map's toString
 * with the expected keys and values in insertion order. The expected keys show names cleaned up as
 * checkKey does: "Baud Rate (bps)" becomes BaudRate and "USART0 global interrupt" becomes
 * USART0globalinterrupt.
 */
package com.cyralix.mwcodegenerate.tools;

import static org.junit.Assert.assertEquals;

import com.cyralix.clockconfigview.utils.RCURelateUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.baseinfo.MCUPackageStruct;
import com.cyralix.venustool.baseinfo.GD32PinPad;
import com.cyralix.venustool.baseinfo.dma.DMAConfigInfo;
import com.cyralix.venustool.baseinfo.dma.DMAInfoUtil;
import com.cyralix.venustool.baseinfo.dma.MDMAConfigGroupInfo;
import com.cyralix.venustool.baseinfo.dma.MDMAInfoUtil;
import com.cyralix.venustool.baseinfo.generalperi.GeneralPeriParaObject;
import com.cyralix.venustool.baseinfo.generalperi.GeneralPeriVariables;
import com.cyralix.venustool.baseinfo.jtreenode.JTreeComboxNode;
import com.cyralix.venustool.baseinfo.jtreenode.JTreeEditNode;
import com.cyralix.venustool.baseinfo.jtreenode.JTreeGroupNode;
import com.cyralix.venustool.baseinfo.nvic.NVICConfigStruct;
import com.cyralix.venustool.baseinfo.nvic.NVICParameterGroupNode;
import com.cyralix.venustool.baseinfo.nvic.NVICVariables;
import com.cyralix.venustool.baseinfo.nvic.ParameterNode;
import com.cyralix.venustool.clockconfiginfo.ControlinGroup;
import com.cyralix.venustool.clockconfiginfo.RCUClockSource;
import com.cyralix.venustool.clockconfiginfo.RCUCondition;
import com.cyralix.venustool.clockconfiginfo.RCUConfigControl;
import com.cyralix.venustool.clockconfiginfo.RCUConfigControlGroup;
import com.cyralix.venustool.context.CodegenContextInfo;
import com.cyralix.venustool.context.ContextScope;
import com.cyralix.venustool.mcubasestruct.ModuleStruct;
import com.cyralix.venustool.mcubasestruct.NodeStruct;
import com.cyralix.venustool.mcubasestruct.WidgetNodeStruct;
import com.cyralix.venustool.periconfigbasestruct.GeneralPariParaNodeFunctionStruct;
import com.cyralix.venustool.periconfigbasestruct.GeneralPariParaNodeItemStruct;

import java.util.LinkedHashMap;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

public class GenerateFtlParamMapTest {
	/**
	 * JUnit creates a new instance for each test, so every test starts with an empty map.
	 * LinkedHashMap keeps insertion order, so the toString comparison checks order too.
	 */
	private final LinkedHashMap<String, Object> paramMap = new LinkedHashMap<String, Object>();

	/**
	 * The Pins#2 node's function names this class and method with arguments PA9 and PA10. Its
	 * results are expected as Pins_1 and Pins_2.
	 */
	public static String[] pins(String first, String second) {
		return new String[] { first, second };
	}

	@Test
	public void perConfigInfoReadsTheVisibleTree() {
		JTreeGroupNode root = new JTreeGroupNode("USART0");
		JTreeGroupNode hidden = new JTreeGroupNode("Hidden");
		// Secret is inside this hidden group and must not appear in the map.
		hidden.setVisible(false);
		hidden.add(new JTreeEditNode("Secret", "1"));
		JTreeGroupNode basic = new JTreeGroupNode("Basic");
		basic.add(new JTreeEditNode("Baud Rate (bps)", "115200"));
		JTreeComboxNode parity = new JTreeComboxNode("Parity", "Even");
		// The map gets the item's value USART_PM_EVEN, not the shown choice Even.
		parity.getPossibleValueList().put("Even", new GeneralPariParaNodeItemStruct("USART_PM_EVEN"));
		basic.add(parity);
		JTreeEditNode pinsNode = new JTreeEditNode("Pins#2", "");
		pinsNode.setFunction(new GeneralPariParaNodeFunctionStruct("retStringArr", "1", GenerateFtlParamMapTest.class.getName(), "pins", "PA9", "PA10"));
		basic.add(pinsNode);
		JTreeEditNode brokenNode = new JTreeEditNode("Broken", "b");
		// The function's class does not exist; the node is expected to keep its own value b.
		brokenNode.setFunction(new GeneralPariParaNodeFunctionStruct("retStringArr", "1", "no.such.Class", "pins"));
		basic.add(brokenNode);
		root.add(hidden);
		root.add(basic);
		GeneralPeriVariables.getInstance().GeneralPeriParaObjectList.put("USART0", new GeneralPeriParaObject(root));

		GenerateFtlParamMap.getPerConfigInfo("USART0", paramMap);
		// Each key appears twice, with and without the USART0 prefix. The Pins node also adds its
		// own empty value after the two function results.
		assertEquals("{USART0_Basic_BaudRate=115200, Basic_BaudRate=115200, USART0_Basic_Parity=USART_PM_EVEN, Basic_Parity=USART_PM_EVEN, "
				+ "USART0_Basic_Pins_1=PA9, Basic_Pins_1=PA9, USART0_Basic_Pins_2=PA10, Basic_Pins_2=PA10, USART0_Basic_Pins=, Basic_Pins=, "
				+ "USART0_Basic_Broken=b, Basic_Broken=b}", paramMap.toString());
	}

	@Test
	public void perTreeInfoReadsWidgetsThenTheModuleLeaves() {
		LinkedHashMap<String, NodeStruct> configured = new LinkedHashMap<String, NodeStruct>();
		configured.put("Word Length", new WidgetNodeStruct("Word Length", "bits8", 1));
		configured.put("Stop", new WidgetNodeStruct("Stop", "1.5", 2));
		// Type 0 is neither 1 nor 2 and adds no key, so Note is absent.
		configured.put("Note", new WidgetNodeStruct("Note", "x", 0));
		GlobalVariables.getInstance().PeripheralConfigObjMap.put("USART0", configured);
		ModuleStruct module = new ModuleStruct("Peripheral", 0);
		// The module's own Word Length (bits9) is overridden: the configured BITS8, upper-cased
		// for type 1, is the only entry.
		module.getWidgetNodes().put("Word Length", new WidgetNodeStruct("Word Length", "bits9", 1));
		WidgetNodeStruct dma = new WidgetNodeStruct("DMA", "", 0);
		dma.addChildNode(new NodeStruct("Rx", "on", 2));
		NodeStruct tx = new NodeStruct("Tx", "", 0);
		// Only leaves produce keys, each named by its path of node names joined with "_". Rx is
		// kept as on (type 2), and Priority becomes HIGH (type 1); DMA and Tx add nothing
		// themselves.
		tx.addChildNode(new NodeStruct("Priority", "high", 1));
		dma.addChildNode(tx);
		module.getWidgetNodes().put("DMA", dma);
		GlobalVariables.getInstance().getMCUObj().getModules().put("USART0", module);

		GenerateFtlParamMap.getPerTreeInfo("USART0", paramMap);
		assertEquals("{USART0_WordLength=BITS8, USART0_Stop=1.5, USART0_DMA_Rx=on, USART0_DMA_Tx_Priority=HIGH}", paramMap.toString());
	}

	@Test
	public void nvicDmaAndMdmaGoThroughTheirOwnMethods() {
		NVICConfigStruct nvic = new NVICConfigStruct();
		// The Configuration group's parameters get keys without the group's name, as in
		// NVIC_PriorityGroup.
		NVICParameterGroupNode configuration = new NVICParameterGroupNode("Configuration", true);
		configuration.getNVICParameterInfo().put("Priority Group", new ParameterNode("4"));
		nvic.getNVICParameterGroupInfo().put("Configuration", configuration);
		NVICParameterGroupNode usart = new NVICParameterGroupNode("USART0 global interrupt", true);
		usart.getNVICParameterInfo().put("Enabled", new ParameterNode("true"));
		usart.getNVICParameterInfo().put("SubPriority", new ParameterNode("2"));
		nvic.getNVICParameterGroupInfo().put("USART0_IRQn", usart);
		// A group built with false (TIMER0) adds no keys.
		nvic.getNVICParameterGroupInfo().put("TIMER0_IRQn", new NVICParameterGroupNode("TIMER0 interrupt", false));
		NVICVariables.NVICConfigApplyObj.put("NVIC", nvic);
		GenerateFtlParamMap.getPerConfigInfo("NVIC", paramMap);
		// The USART0 group is keyed by its display name, not by USART0_IRQn. It gets an empty
		// entry of its own, then its parameters, with true upper-cased and 2 kept.
		assertEquals("{NVIC_PriorityGroup=4, NVIC_USART0globalinterrupt=, NVIC_USART0globalinterrupt_Enabled=TRUE, "
				+ "NVIC_USART0globalinterrupt_SubPriority=2}", paramMap.toString());

		paramMap.clear();
		LinkedHashMap<String, DMAConfigInfo> channels = new LinkedHashMap<String, DMAConfigInfo>();
		for (String channel : new String[] { "CH0", "CH1" }) {
			DMAConfigInfo info = new DMAConfigInfo();
			// CH0 holds "true" and CH1 holds "Normal", so the map shows that only the boolean is
			// upper-cased.
			info.getContorlInfoMap().put("Mode", channel.equals("CH0") ? "true" : "Normal");
			channels.put(channel, info);
		}
		DMAInfoUtil.getInstance().getDMAConfigInfo().put("DMA0", channels);
		GenerateFtlParamMap.getPerConfigInfo("DMA", paramMap);
		// Channels are registered under DMA0 but read as DMA. Besides each channel's entries, an
		// unprefixed Mode list collects every channel's value in channel order; it sits after CH0
		// in the map.
		assertEquals("{CH0=, CH0_Mode=TRUE, Mode=[TRUE, Normal], CH1=, CH1_Mode=Normal}", paramMap.toString());

		paramMap.clear();
		LinkedHashMap<String, MDMAConfigGroupInfo> mdmaChannels = new LinkedHashMap<String, MDMAConfigGroupInfo>();
		mdmaChannels.put("MDMA_CH0", new MDMAConfigGroupInfo());
		MDMAInfoUtil.getInstance().getmDMAConfigInfo().put("MDMA", mdmaChannels);
		GenerateFtlParamMap.getPerConfigInfo("MDMA", paramMap);
		// A channel with no settings yields only its empty key.
		assertEquals("{MDMA_CH0=}", paramMap.toString());
	}

	@Test
	public void clockConfigInfoScalesSourcesResolvesMacrosAndHonoursPrivilege() {
		RCUCondition rcu = RCUCondition.getInstance();
		// 8.5 with unit M gives 8500000 and 32 with K gives 32000. " (MHz)" is dropped from the
		// key.
		rcu.RCUClockSourceMap.put("CK_SYS (MHz)", new RCUClockSource(8.5, "M"));
		rcu.RCUClockSourceMap.put("IRC32K", new RCUClockSource(32, "K"));
		rcu.RCUClockSourceMap.put("CK_HXTAL", new RCUClockSource(25, "M"));
		RCUConfigControlGroup pllSel = new RCUConfigControlGroup();
		pllSel.getControlGroup().put("IRC16M", new ControlinGroup("RCU_PLLSRC_IRC16M", false));
		pllSel.getControlGroup().put("HXTAL", new ControlinGroup("RCU_PLLSRC_HXTAL", true));
		rcu.RCUConfigControlGroupMap.put("PLLSEL", pllSel);
		RCUConfigControlGroup sysSrc = new RCUConfigControlGroup();
		// An item holding @PLLSEL@ is expected to resolve to PLLSEL's selected macro,
		// RCU_PLLSRC_HXTAL.
		sysSrc.getControlGroup().put("PLL", new ControlinGroup("@PLLSEL@", true));
		rcu.RCUConfigControlGroupMap.put("CKSYSSRC", sysSrc);
		RCUConfigControlGroup lxtalSel = new RCUConfigControlGroup();
		lxtalSel.getControlGroup().put("LXTAL", new ControlinGroup("RCU_LXTAL", true));
		rcu.RCUConfigControlGroupMap.put("RTCSRC", lxtalSel);
		rcu.RCUConfigControlMap.put("HXTAL_VALUE", new RCUConfigControl("Edit", new JTextField("25")));
		rcu.RCUConfigControlMap.put("LXTAL_VALUE", new RCUConfigControl("Edit", new JTextField("32768")));
		rcu.RCUConfigControlMap.put("AHBPSC", combo("/2", "/2", "2", "RCU_AHB_CKSYS_DIV2"));
		// Without a macro, the selected item's value 4 is used.
		rcu.RCUConfigControlMap.put("APB1PSC", combo("/4", "/4", "4", null));
		rcu.RCUConfigControlMap.put("APB2PSC", combo("/1", "/1", "1", "RCU_APB2_DIV1"));
		RCURelateUtil.getInstance().SetControlType("CK_HXTAL", 1);
		RCURelateUtil.getInstance().SetControlType("LXTAL", 3);
		RCURelateUtil.getInstance().SetControlType("LXTAL_VALUE", 1);
		RCURelateUtil.getInstance().SetControlType("APB2PSC", 1);
		// The current context is not the clock owner. The controls given a type just above
		// (CK_HXTAL, LXTAL_VALUE, APB2PSC), and RTCSRC whose chosen item LXTAL has type 3, are
		// expected as empty values. HXTAL_VALUE and AHBPSC, which were given no type, keep 25 and
		// the macro.
		ContextScope.set(new CodegenContextInfo("Core1", "CM4", "1", "", null, false));

		GenerateFtlParamMap.getClockConfigInfo(paramMap);
		// Resets the context before the assertion so a failure cannot leave Core1 current for
		// other tests.
		ContextScope.set(null);
		assertEquals("{CK_SYS=8500000, IRC32K=32000, CK_HXTAL=, PLLSEL=RCU_PLLSRC_HXTAL, CKSYSSRC=RCU_PLLSRC_HXTAL, RTCSRC=, "
				+ "HXTAL_VALUE=25, LXTAL_VALUE=, AHBPSC=RCU_AHB_CKSYS_DIV2, APB1PSC=4, APB2PSC=}", paramMap.toString());
	}

	/**
	 * Builds a combo whose only item is selected and registers that item's value and macro.
	 */
	private static RCUConfigControl combo(String selected, String display, String value, String macro) {
		JComboBox<String> box = new JComboBox<String>(new String[] { display });
		box.setSelectedItem(selected);
		RCUConfigControl control = new RCUConfigControl("Combo", box);
		control.putEnumItem(display, value, macro);
		return control;
	}

	@Test
	public void pinInfoNamesEachPadAndMarksUnusedOnes() {
		MCUPackageStruct mcu = GlobalVariables.getInstance().getGd32mcuObj();
		mcu.GD32PinPads.add(new GD32PinPad("12", "PA0"));
		mcu.GD32PinPads.add(new GD32PinPad("13", "PA1"));
		mcu.GD32PinPads.add(new GD32PinPad("14", "PA2"));
		mcu.GD32PinPads.get(1).setPinUsedFunctionStr("USART0_TX");
		// MCUPackage 2 limits the listing to the first two pads, so PA2 is absent. An unused pad
		// shows Reset State, and keys have the form PIN_number_name.
		mcu.MCUPackage = 2;
		GenerateFtlParamMap.getPinInfo(paramMap);
		assertEquals("{PIN_12_PA0=Reset State, PIN_13_PA1=USART0_TX}", paramMap.toString());
	}

	@Test
	public void checkKeyDropsBracketsPunctuationAndSpaces() {
		// The bracketed parts and their contents are removed, as are the spaces, the dot, @ and #;
		// CK_SYS, x and 2 remain.
		assertEquals("CK_SYSx2", GenerateFtlParamMap.checkKey("CK_SYS (MHz) x {n} [k] 2.@#"));
	}
}
