/*
 * Drives the application's main window end to end. System properties point SSL at a local key
 * store, JNDI at hu.cydario.stubs.NamingFactory and the login URL at a local address before Main
 * starts. The test then triggers a login twice and reads each resulting dialog: first against port
 * 1, expecting a refused connection, then against a freshly started HTTPS server, expecting the
 * bean proxy's text.
 */
package hu.cydario.appclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hu.cydario.stubs.LoginServer;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainTest {

    @Test(timeout = 60000)
    public void logsInThroughTheWindow() throws Exception {
        System.setProperty("javax.net.ssl.keyStore", "stubs/login.p12");
        System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStore", "stubs/login.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("java.naming.factory.initial", "hu.cydario.stubs.NamingFactory");
        System.setProperty("login.url", "https://localhost:1");
        Main.main(new String[0]);
        // Assumes the Main window is the first frame the JVM created.
        Main main = (Main) Frame.getFrames()[0];
        assertTrue(main.isShowing());
        Container window = main.getContentPane();

        // Component indexes 3 and 4 follow the order Main adds its components; the actions are
        // queued onto the event thread, as Swing requires.
        SwingUtilities.invokeLater(((JPasswordField) window.getComponent(3))::postActionEvent);
        assertEquals("HIBA: Connection refused", closeDialog());

        // Port 0 lets the system pick a free port, which is then read back from the server.
        System.setProperty("login.url", "https://localhost:" + LoginServer.start(0).getAddress().getPort());
        SwingUtilities.invokeLater(((JButton) window.getComponent(4))::doClick);
        assertTrue(closeDialog().endsWith(": appClient is: EJB proxy for"
                + " java:global/quickstart/korok-ejb/AppClientBean, view hu.cydario.services.AppClientRemote"));
    }

    /**
     * Polls every 100 ms with no limit of its own, so only the test's 60-second timeout stops a
     * wait for a dialog that never appears.
     */
    private static String closeDialog() throws InterruptedException {
        while (true) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    window.dispose();
                    JDialog dialog = (JDialog) window;
                    // Formats the dialog as "title: message", e.g. "HIBA: Connection refused".
                    return dialog.getTitle() + ": " + ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
                }
            }
            Thread.sleep(100);
        }
    }
}
