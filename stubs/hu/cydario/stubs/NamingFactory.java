package hu.cydario.stubs;

import hu.cydario.services.AppClientRemote;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

/**
 * Stand-in for the application server's naming service, chosen through java.naming.factory.initial.
 * It holds what the server has deployed: the AppClientBean's global name bound to its remote view.
 */
public class NamingFactory implements InitialContextFactory {

    static final String BEAN = "java:global/quickstart/korok-ejb/AppClientBean";

    @Override
    public Context getInitialContext(Hashtable<?, ?> environment) {
        String text = "EJB proxy for " + BEAN + ", view " + AppClientRemote.class.getName();
        Object bean = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AppClientRemote.class}, (proxy, method, args) -> method.invoke(text, args));
        // Every call but lookup throws, even close, unlike a real Context.
        return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Context.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("lookup") && BEAN.equals(args[0].toString())) {
                        return bean;
                    }
                    throw new NameNotFoundException(String.valueOf(args[0]));
                });
    }
}
