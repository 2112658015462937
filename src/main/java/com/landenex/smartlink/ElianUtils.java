/*
 * Holds one ElianLink and runs a smart-connection broadcast of a Wi-Fi name and password between
 * startElian and endElian.
 */
package com.landenex.smartlink;

public class ElianUtils
{
	public	static	String	TAG	=	"ElianUtils";

	private	static	ElianUtils	 instance	=	null;

	public	static	ElianUtils  getInstance()
	{
		if(instance	==	null)
		{
			instance	=	new ElianUtils();
		}
		return instance;
	}

	ElianLink	 elian;

    private ElianUtils()
    {
		// The library load and construction happen only on the first getInstance call.
		ElianLink.LoadLib();
		elian = new ElianLink();
    }

    public void startElian(String wifiName,String wifiPwd,String reserve)
    {
        // The link is initialised again on every start, before the interval is set and the send
        // begins.
        elian.InitSmartConnection("", null, 0, 1, 1);
        elian.SetSendInterval(0,0);
        elian.StartSmartConnection(wifiName, wifiPwd, reserve);
    }

    public void endElian()
    {
        elian.StopSmartConnection();
    }
}
