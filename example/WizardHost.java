// Plays the wizard host: starts each job of the project by hand, one a subcommand.

import com.installshield.product.ProductBean;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductTree;
import com.installshield.product.ProductTreeIterator;
import com.installshield.product.StandardProductTreeIterator;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.product.ProductServiceImpl;
import com.installshield.product.wizardbeans.FeaturePanel;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardServices;
import com.installshield.wizard.platform.hpux.extras.Hpux11xJVMResolutionExtra;
import com.installshield.wizard.platform.hpux.extras.HpuxJVMResolutionExtra;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.PureJavaSystemUtilServiceImpl;
import com.syrerio.tec.install.lp.custombeans.RemoveIndexFile;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each run builds a fresh Wizard and does the one job named by the first argument. A job whose
 * argument count does not fit, or an unknown job, prints USAGE to standard error and exits with
 * status 2; a ServiceException prints its message and exits with status 1.
 */
public class WizardHost {
	private static final String USAGE = "usage: WizardHost resolve STRING | features [-console] | remove DIR"
		+ " | env OP NAME [VALUE [SEP]] [PROFILE] | delete-on-exit PATH... | platform";

	public static void main(String[] args) throws Exception {
		Wizard wizard = new Wizard();
		WizardServices services = wizard.getServices();
		WizardBeanEvent event = new WizardBeanEvent(wizard);
		// With no arguments the job is the empty string, which matches no job and ends in the
		// usage branch.
		String job = args.length > 0 ? args[0] : "";
		try {
			if (job.equals("resolve") && args.length == 2) {
				System.out.println(services.resolveString(args[1]));
			} else if (job.equals("features")) {
				// The -console flag is only recognised as the second argument; anything else opens
				// the window.
				features(wizard, event, args.length > 1 && args[1].equals("-console"));
			} else if (job.equals("remove") && args.length == 2) {
				RemoveIndexFile action = new RemoveIndexFile();
				// RemoveIndexFile finds the install directory in the installLocation property of
				// bean5, so the property is set before the action is added and run, as in
				// RemoveIndexFileTest.
				services.setBeanProperty("bean5", "installLocation", args[1]);
				wizard.add(action);
				action.execute(event);
			} else if (job.equals("env") && args.length >= 3) {
				// The arguments after the job are copied into an ArrayList because env removes
				// items from the list, and the fixed-size list from Arrays.asList would throw on
				// remove.
				env(systemUtil(services), new ArrayList<String>(Arrays.asList(args).subList(1, args.length)));
			} else if (job.equals("delete-on-exit")) {
				PureJavaSystemUtilServiceImpl service = systemUtil(services);
				for (int i = 1; i < args.length; i++) {
					// Each path is made absolute against the current directory before it is queued
					// for deletion.
					service.addFileToDeleteOnExit(new File(args[i]).getAbsolutePath());
				}
			} else if (job.equals("platform")) {
				PureJavaSystemUtilServiceImpl service = systemUtil(services);
				System.out.println("service: platform id " + service.getPlatformId() + ", compatibility " + service.getSystemCompatibility());
				HpuxJVMResolutionExtra hpux = new HpuxJVMResolutionExtra();
				Hpux11xJVMResolutionExtra hpux11x = new Hpux11xJVMResolutionExtra();
				System.out.println("HpuxJVMResolutionExtra: key " + hpux.getJVMKey() + ", platform id " + hpux.getPlatformId());
				System.out.println("Hpux11xJVMResolutionExtra: key " + hpux11x.getJVMKey() + ", platform id " + hpux11x.getPlatformId());
			} else {
				System.err.println(USAGE);
				System.exit(2);
			}
		} catch (ServiceException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	private static PureJavaSystemUtilServiceImpl systemUtil(WizardServices services) throws ServiceException {
		new WizardBuilderSupport(services).putRequiredService("systemUtilService");
		return (PureJavaSystemUtilServiceImpl) services.getService("systemUtilService");
	}

	/**
	 * OP NAME [VALUE [SEP]] [PROFILE]: a last argument that is a number is the profile type.
	 */
	private static void env(PureJavaSystemUtilServiceImpl service, List<String> args) throws ServiceException {
		// The op and the name are taken off the front, so args then holds only the optional value,
		// separator and profile.
		String op = args.remove(0);
		String name = args.remove(0);
		int profile = 2;
		// Example: get, delete and raw expect no value, so in "get PATH 3" the 3 is the profile.
		// Set and the others must keep one value, so in "set N 5" the 5 stays the value with
		// profile 2, while "set N 5 1" gives value 5 and profile 1. Likewise "append PATH /x 3"
		// gives separator ":" and profile 3.
		int values = op.matches("delete|get|raw") ? 0 : 1;
		if (args.size() > values && args.get(args.size() - 1).matches("-?\\d+")) {
			profile = Integer.parseInt(args.remove(args.size() - 1));
		}
		// For get, raw and delete no value is left here, so value is null.
		String value = args.size() > 0 ? args.get(0) : null;
		String separator = args.size() > 1 ? args.get(1) : ":";
		if (op.equals("set")) {
			service.setEnvironmentVariable(name, value, profile);
		} else if (op.equals("append")) {
			service.appendEnvironmentVariable(name, value, separator, profile);
		} else if (op.equals("prepend")) {
			service.prependEnvironmentVariable(name, value, separator, profile);
		} else if (op.equals("unappend")) {
			service.unAppendEnvironmentVariable(name, value, separator, profile);
		} else if (op.equals("unprepend")) {
			service.unPrependEnvironmentVariable(name, value, separator, profile);
		} else if (op.equals("delete")) {
			service.deleteEnvironmentVariable(name, profile);
		} else if (!op.matches("get|raw")) {
			throw new IllegalArgumentException(USAGE);
		}
		// cleanup comes before the reads; in HpuxSystemUtilServiceImplTest it is cleanup that
		// writes the changes into the profile scripts. The line printed after "process:" is the
		// process value, and the line after "raw:" is the value as the chosen profile holds it.
		service.cleanup();
		System.out.println("process: " + service.getEnvironmentVariable(name));
		System.out.println("raw: " + service.getRawEnvironmentVariable(name, profile));
	}

	private static void features(Wizard wizard, WizardBeanEvent event, boolean console) {
		FeaturePanel panel = new FeaturePanel();
		// The panel is added to the wizard before enter, just as FeaturePanelTest sets it up.
		wizard.add(panel);
		panel.enter(event);
		if (console) {
			System.out.println(panel.resolveString(panel.getDescription()));
			// consoleInteraction reads its answers from standard input until the user finishes.
			panel.consoleInteraction(event);
			exit(wizard, panel, event);
			return;
		}
		Frame frame = new Frame("Features");
		frame.add(panel.getContentPane());
		frame.setSize(480, 360);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window prints the active features first and then ends the JVM with
				// status 0.
				exit(wizard, panel, event);
				System.exit(0);
			}
		});
		frame.setVisible(true);
	}

	/**
	 * Leaves the panel and prints the ids of the features that are active.
	 */
	private static void exit(Wizard wizard, FeaturePanel panel, WizardBeanEvent event) {
		panel.queryExit(event);
		try {
			ProductTree tree = ((ProductService) wizard.getServices().getService("productService"))
				.getSoftwareObjectTree(ProductServiceImpl.DEFAULT_PRODUCT);
			ProductTreeIterator iter = new StandardProductTreeIterator(tree);
			StringBuffer active = new StringBuffer("active features:");
			// The loop starts at the bean after begin(), so begin() itself is never printed, and
			// it stops when getNext returns the end() object, compared by identity.
			for (ProductBean bean = iter.getNext(iter.begin()); bean != iter.end(); bean = iter.getNext(bean)) {
				// Beans that are ProductComponent instances are left out, even when they are
				// active.
				if (bean.isActive() && !(bean instanceof ProductComponent)) {
					active.append(' ').append(bean.getBeanId());
				}
			}
			System.out.println(active);
		} catch (ServiceException e) {
			System.err.println(e.getMessage());
		}
	}
}
