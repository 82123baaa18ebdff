-- Stand-in for the NC platform's metadata database: the tables that the project's SQL and VOs name,
-- for H2 in MSSQLServer mode, created when missing.
create table if not exists md_module (id varchar primary key, name varchar, displayname varchar, versiontype int, industry varchar, help varchar);
create table if not exists md_component (id varchar, name varchar, displayname varchar, description varchar, help varchar,
  fromsourcebmf varchar, isbizmodel varchar, modifytime varchar, namespace varchar, ownmodule varchar, preload varchar,
  resid varchar, resmodule varchar, ts varchar, version varchar, versiontype int, industry varchar, industryincrease varchar);
create table if not exists md_class (id varchar, versiontype int, parentclassid varchar, componentid varchar, keyattribute varchar,
  name varchar, displayname varchar, resid varchar, description varchar, help varchar, fullclassname varchar, classtype int,
  accessorclassname varchar, precise varchar, refmodelname varchar, returntype varchar, bizitfimpclassname varchar,
  modinfoclassname varchar, isactive varchar, isauthen varchar, creator varchar, modifier varchar, createtime varchar,
  modifytime varchar, isprimary varchar, iscreatesql varchar, defaulttablename varchar, industry varchar);
create table if not exists md_property (id varchar, classid varchar, name varchar, displayname varchar, datatype varchar,
  datatypestyle int, versiontype int, attrsequence int, hided varchar, isactive varchar, customattr varchar,
  fixedlength varchar, attrlength int, industry varchar);
create table if not exists md_enumvalue (id varchar, enumsequence int, name varchar, enumvalue varchar, versiontype int, industry varchar);
create table if not exists md_accessorpara (id varchar, classid varchar, paraname varchar, paravalue varchar, versiontype int, industry varchar);
create table if not exists md_bizitfmap (id varchar, classid varchar, bizinterfaceid varchar, bizitfimpclassname varchar,
  intattrid varchar, classattrid varchar, versiontype int, industry varchar);
create table if not exists md_association (id varchar, name varchar, type int, startelementid varchar, endelementid varchar,
  startbeanid varchar, endbeanid varchar, componentid varchar, versiontype int, industry varchar);
create table if not exists md_table (id varchar, name varchar, displayname varchar, issource varchar, versiontype int,
  resmodule varchar, parenttable varchar, isextendtable varchar, industry varchar);
create table if not exists md_column (id varchar, tableid varchar, name varchar, displayname varchar, sqldatetype varchar,
  columnlength int, pkey varchar, nullable varchar, versiontype int, industry varchar);
create table if not exists md_ormap (classid varchar, attributeid varchar, tableid varchar, columnid varchar, versiontype int, industry varchar);
create table if not exists md_db_relation (id varchar, starttableid varchar, startfieldid varchar, endtableid varchar,
  endfieldid varchar, versiontype int, industry varchar);
create table if not exists md_opinterface (id varchar, componentid varchar, name varchar, displayname varchar,
  fullclassname varchar, versiontype int, industry varchar);
create table if not exists md_operation (id varchar, opitfid varchar, name varchar, displayname varchar, versiontype int, industry varchar);
create table if not exists md_busiop (id varchar, componentid varchar, name varchar, displayname varchar, versiontype int, industry varchar);
create table if not exists md_refoperation (id varchar, busiopid varchar, operationid varchar, versiontype int, industry varchar);
create table if not exists md_refbusiop (id varchar, busiactivityid varchar, busiopid varchar, versiontype int, industry varchar);
create table if not exists md_busiactivity (id varchar, componentid varchar, name varchar, displayname varchar, versiontype int, industry varchar);
create table if not exists md_parameter (id varchar, operationid varchar, name varchar, paratype varchar, versiontype int, industry varchar);
create table if not exists md_opitfimpl (id varchar, opinterfaceid varchar, implclassname varchar, versiontype int, industry varchar);
create table if not exists md_tree_powertype (pk_powercode varchar, filtrate varchar);
create table if not exists md_bean_power (beanid varchar, powertype varchar);
create table if not exists bd_refinfo (pk_refinfo varchar primary key, name varchar, metadatatypename varchar, code varchar,
  reftype int, resid varchar, residpath varchar, modulename varchar, refclass varchar, isspecialref varchar,
  isneedpara varchar, refsystem varchar, para1 varchar, para2 varchar, para3 varchar, wherepart varchar);
create table if not exists bd_defdoc (pk_defdoc varchar primary key, pk_defdoc1 varchar, doccode varchar, docname varchar,
  docsystype varchar, pk_defdoclist varchar, sealflag varchar);
