/*
 * Holds one JTP's id, name, type codes, status, server, version and XML file location. These are
 * filled by setters or parsed from one section of an INI file. Equality and hashing cover only id,
 * name, type, type2, status and the share flag, so two objects that differ only in server, version
 * or file path compare equal. clone makes a shallow field copy, and toString returns the name for
 * display.
 */
package Common;

public class JTPObject implements Cloneable
{
    /**
     * Divisor for the raw JtpType value; only the remainder is kept as type.
     */
    private final int JTPType_Step = 256;

    private int id;
    /**
     * Starts as an empty string, so equals can call name.equals on a default-constructed object.
     */
    private String name = "";
    private int type;
    private int type2;
    private int status;
    private String jtpVersion;
    private String jtpServer;
    private String xmlFileName;
    private String xmlFileLoc;
    private boolean isShareObject;

    public JTPObject()
    {

    }

    public JTPObject(INIFileAccessor iniFile, String section)
    {
        parseJTPObject(iniFile, section);
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getType2()
    {
        return type2;
    }

    public void setType2(int type2)
    {
        this.type2 = type2;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getJtpServer()
    {
        return jtpServer;
    }

    public String getJtpVersion()
    {
        return jtpVersion;
    }

    public void setJtpServer(String jtpServer)
    {
        this.jtpServer = jtpServer;
    }

    public void setJtpVersion(String jtpVersion)
    {
        this.jtpVersion = jtpVersion;
    }

    public boolean isShareObject()
    {
        return isShareObject;
    }

    public void setShareObject(boolean isShareObject)
    {
        this.isShareObject = isShareObject;
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof JTPObject)
        {
            JTPObject jo = (JTPObject) obj;
            if (id == jo.id && name.equals(jo.name) && type == jo.type && type2 == jo.type2
                    && status == jo.status && isShareObject == jo.isShareObject)
            {
                return true;
            }
            return false;
        } else
        {
            return false;
        }
    }

    public int hashCode()
    {
        int hash = 1;
        hash = hash * 31 + id;
        hash = hash * 31 + (name == null ? 0 : name.hashCode());
        hash = hash * 31 + type;
        hash = hash * 31 + type2;
        hash = hash * 31 + status;
        // Uses the same fields as equals, so equal objects get equal hashes.
        hash = hash * 31 + ((isShareObject == false) ? 0 : 1);
        return hash;
    }

    public Object clone()
    {
        try
        {
            // Object.clone copies the fields one by one. Its checked exception is rethrown as
            // InternalError.
            return super.clone();
        } catch (Exception exp)
        {
            throw new InternalError("Clone not support Error");
        }
    }

    public String toString()
    {
        return name;
    }

    public String getXmlFileLoc()
    {
        return xmlFileLoc;
    }

    public String getXmlFileName()
    {
        return xmlFileName;
    }

    /**
     * Splits at the last backslash only. "C:\jobs\a.xml" gives the name "a.xml" and the location
     * "C:\jobs". With no backslash, only the name is set and any earlier location stays; a null
     * path changes nothing.
     */
    public void setXmlFilePath(String path)
    {
        if (path != null)
        {
            int index = path.lastIndexOf('\\');
            if (index != -1)
            {
                xmlFileName = path.substring(index + 1);
                xmlFileLoc = path.substring(0, index);
            } else
            {
                xmlFileName = path;
            }
        }
    }

    private void parseJTPObject(INIFileAccessor iniFile, String section)
    {
        int val;
        // Missing keys fall back to the defaults passed to get, such as -5 for the id and "N/A"
        // for the name.
        id = Integer.parseInt(iniFile.get(section, "JtpID", "-5"));
        name = iniFile.get(section, "Name", "N/A");

        // JtpType and Status have an empty default, which Integer.parseInt rejects with
        // NumberFormatException, so both keys must be present. Example: JtpType 300 gives type 44.
        // Java's remainder keeps the sign, so -5 stays -5.
        val = Integer.parseInt(iniFile.get(section, "JtpType", ""));
        type = val % JTPType_Step;

        type2 = Integer.parseInt(iniFile.get(section, "JtpType2", "0"));

        status = Integer.parseInt(iniFile.get(section, "Status", ""));
        jtpVersion = iniFile.get(section, "Version", "4.5");
        jtpServer = iniFile.get(section, "MachineName", "N/A");
        // Same last-backslash split as setXmlFilePath. An absent key gives an empty name and
        // leaves the location null.
        String temp = iniFile.get(section, "XmlPathName", "");
        int index = temp.lastIndexOf('\\');
        if (index != -1)
        {
            xmlFileName = temp.substring(index + 1);
            xmlFileLoc = temp.substring(0, index);
        } else
        {
            xmlFileName = temp;
        }
        // Parsed objects start as not shared; only setShareObject changes this.
        isShareObject = false;
    }
}
