package com.teltavex.cim.mof.compiler;

import javax.cim.CIMDataType;
import javax.wbem.WBEMException;

public interface MOFParserHandler
{
	abstract public boolean processPragma( CIMMutablePragma pragma )
	  throws WBEMException;

	abstract public void processQualifierType( CIMMutableQualifierType qualifierType )
	  throws WBEMException;

	abstract public void processClass( CIMMutableClass cimClass )
	  throws WBEMException;

	abstract public void processInstance( CIMMutableInstance cimInstance )
	  throws WBEMException;

	abstract public CIMDataType getQualifierTypeDataType( String name )
	  throws WBEMException;

	abstract public void fixInstanceProperty( String className, CIMMutableProperty property )
	  throws WBEMException;
	
	abstract public String getNamespace( String alias );
}
