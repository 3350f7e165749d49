/*
 * Shows a small Swing login window with a user name field, a password field and a login button.
 * Clicking the button or pressing Enter in the password field runs one handler. That handler first
 * makes an HTTPS request to a configurable URL, then looks up a remote bean through JNDI. It shows
 * the looked-up object in a dialog, or shows any failure in an error dialog.
 */
package hu.cydario.appclient;

import hu.cydario.services.AppClientRemote;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.naming.InitialContext;
import javax.net.ssl.HttpsURLConnection;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The frame listens to its own button and password field, so both lead into actionPerformed.
 */
public class Main extends JFrame implements ActionListener{
    
    private JButton loginButton = new JButton("Belépés");
    private JLabel userNameLbl = new JLabel("Felhasználó:", SwingConstants.RIGHT);
    private JTextField userNameTf = new JTextField();
    private JLabel passwordLbl = new JLabel("Jelszó:", SwingConstants.RIGHT);
    private JPasswordField passwordTf = new JPasswordField();

    Main() {
        // Every cell gets 5 px above and below and 10 px on the right.
        Insets componentMargin = new Insets(5, 0, 5, 10);
        setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.insets = componentMargin;
        add(userNameLbl, c);

        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.insets = componentMargin;
        // GridBagLayout sizes cells from preferred sizes, so this fixes the empty field's width at
        // 100 px.
        userNameTf.setPreferredSize(new Dimension(100, 20));
        add(userNameTf, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.insets = componentMargin;
        add(passwordLbl, c);

        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.insets = componentMargin;
        passwordTf.setPreferredSize(new Dimension(100, 20));
        passwordTf.addActionListener(this);
        add(passwordTf, c);
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        // Spanning two columns puts the button under both the labels and the fields.
        c.gridwidth = 2;
        c.insets = componentMargin;
        loginButton.addActionListener(this);
        add(loginButton, c);

        

        setSize(300, 150);
        setVisible(true);
    }


    public static void main(String[] args) {
        Main main = new Main();
        // The window is already visible when the constructor returns, so this is set only
        // afterwards.
        main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(loginButton) || e.getSource().equals(passwordTf)) {
            try {
                // open an HTTPS connection to the server before looking up the bean
                URL u = new URL(System.getProperty("login.url", "https://login.example"));
                HttpsURLConnection c = (HttpsURLConnection) u.openConnection();
                // Asking for the input stream sends the request, and the body is closed unread. A
                // connection or TLS error throws here, so the lookup is skipped.
                c.getInputStream().close();

                InitialContext ic = new InitialContext();
                AppClientRemote appClient = (AppClientRemote) ic.lookup("java:global/quickstart/korok-ejb/AppClientBean");

                JOptionPane.showMessageDialog(this, "appClient is: " + appClient);

            } catch (Exception ex) {
                // getMessage can be null, which leaves the dialog with an empty message.
                JOptionPane.showMessageDialog(this, ex.getMessage(), "HIBA", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
        }
    }


}
